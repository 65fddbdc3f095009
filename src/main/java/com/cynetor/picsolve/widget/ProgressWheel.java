/*
 * Circular progress indicator drawn on a Canvas as a rim ring, a bar arc, a filled inner circle
 * and centred multi-line text. The constructor takes sizes and colours from XML.
 * onAttachedToWindow turns them into paints and bounding rectangles from the layout params, and
 * onDraw uses those on every frame. In fixed mode the arc sweeps progress degrees from the top;
 * when spinning, an arc of barLength degrees starts at progress. setProgress stores the value and
 * signals handler, a WheelHandler bound to this view.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.cynetor.picsolve.R;

public class ProgressWheel extends View {

  //Padding (with defaults)
  private int paddingTop = 0;
  private int paddingBottom = 0;
  private int paddingLeft = 0;
  private int paddingRight = 0;

  private Paint barPaint = new Paint();
  private Paint circlePaint = new Paint();
  private Paint rimPaint = new Paint();
  private Paint textPaint = new Paint();

  //Rectangles
  private RectF outerBounds = new RectF();
  private RectF circleBounds = new RectF();

  private int radius = 100;
  private int circleRadius = 80;

  private int barLength = 60;
  private int barWidth = 20;
  private int rimWidth = 20;

  private int textSize = 20;

  private int barColor = 0xAA000000;
  private int circleColor = Color.TRANSPARENT;
  private int rimColor = 0xAADDDDDD;
  private int textColor = Color.BLACK;
  /**
   * Selects the onDraw mode; setProgress clears it.
   */
  public boolean spinning = false;
  int spinSpeed = 2;
  int delayMillis = 0;

  private String text = "";
  private String[] splitText = {};
  /**
   * Degrees, not percent: the sweep in fixed mode and the start offset from the top when spinning.
   */
  public int progress = 0;

  public Handler handler = new WheelHandler(this);

  public ProgressWheel(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);

    barWidth = (int) a.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
    rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
    spinSpeed = (int) a.getDimension(R.styleable.ProgressWheel_spinSpeed, spinSpeed);
    delayMillis = a.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
    // A negative delay from XML is clamped to 0; setDelayMillis does not clamp.
    if (delayMillis < 0) {
      delayMillis = 0;
    }

    barColor = a.getColor(R.styleable.ProgressWheel_barColor, barColor);
    barLength = (int) a.getDimension(R.styleable.ProgressWheel_barLength, barLength);
    textSize = (int) a.getDimension(R.styleable.ProgressWheel_textSize, textSize);
    textColor = a.getColor(R.styleable.ProgressWheel_textColor, textColor);
    rimColor = a.getColor(R.styleable.ProgressWheel_rimColor, rimColor);
    circleColor = a.getColor(R.styleable.ProgressWheel_circleColor, circleColor);
    a.recycle();
  }

  /**
   * Sets progress to 0 and invalidates directly, without going through handler or changing
   * spinning.
   */
  public final void resetProgress() {
    this.progress = 0;
    invalidate();
  }

  public int getBarColor() {
    return barColor;
  }

  public int getBarLength() {
    return barLength;
  }

  public int getBarWidth() {
    return barWidth;
  }

  public int getCircleColor() {
    return circleColor;
  }

  public int getCircleRadius() {
    return circleRadius;
  }

  public int getDelayMillis() {
    return delayMillis;
  }

  /**
   * Each padding getter returns this class's own field, which starts at 0 and changes through the
   * setPadding setters below. onAttachedToWindow copies these fields onto themselves, so the
   * geometry uses those values.
   */
  @Override public int getPaddingBottom() {
    return paddingBottom;
  }

  @Override public int getPaddingLeft() {
    return paddingLeft;
  }

  @Override public int getPaddingRight() {
    return paddingRight;
  }

  @Override public int getPaddingTop() {
    return paddingTop;
  }

  public int getRimColor() {
    return rimColor;
  }

  public Shader getRimShader() {
    return rimPaint.getShader();
  }

  public int getRimWidth() {
    return rimWidth;
  }

  public int getSpinSpeed() {
    return spinSpeed;
  }

  public int getTextColor() {
    return textColor;
  }

  public int getTextSize() {
    return textSize;
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();

    //Share the dimensions
    paddingTop = getPaddingTop();
    paddingBottom = getPaddingBottom();
    paddingLeft = getPaddingLeft();
    paddingRight = getPaddingRight();

    //Set up the paints and the Rects
    outerBounds = new RectF(paddingLeft, paddingTop,
        this.getLayoutParams().width - paddingRight,
        this.getLayoutParams().height - paddingBottom);
    // Both rectangles are sized from getLayoutParams().width and height, so exact pixel sizes are
    // expected there, since MATCH_PARENT and WRAP_CONTENT are negative constants. circleBounds is
    // inset by barWidth on each side so the stroke, centred on the arc path, stays inside the
    // view.
    circleBounds = new RectF(paddingLeft + barWidth,
        paddingTop + barWidth,
        this.getLayoutParams().width - paddingRight - barWidth,
        this.getLayoutParams().height - paddingBottom - barWidth);

    // Example: width 200, paddingRight 0 and barWidth 20 give radius (200 - 0 - 20) / 2 = 90 and
    // circleRadius 90 - 20 + 1 = 71.
    radius = (getLayoutParams().width - paddingRight - barWidth) / 2;
    circleRadius = radius - barWidth + 1;

    // Paints are configured only here; colour and width setters just store values and do not touch
    // the paints.
    barPaint.setColor(barColor);
    barPaint.setAntiAlias(true);
    barPaint.setStyle(Style.STROKE);
    barPaint.setStrokeWidth(barWidth);

    rimPaint.setColor(rimColor);
    rimPaint.setAntiAlias(true);
    rimPaint.setStyle(Style.STROKE);
    rimPaint.setStrokeWidth(rimWidth);

    circlePaint.setColor(circleColor);
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Style.FILL);

    textPaint.setColor(textColor);
    textPaint.setStyle(Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(textSize);

    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Start angle 360 equals 0 and sweep 360 is a full circle, so the rim is always a complete
    // ring.
    canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

    // Angles run clockwise from three o'clock, so -90 is the top. Example: spinning with progress
    // 30 and barLength 60 draws from -60 to 0. In fixed mode, progress 180 sweeps down the right
    // half from top to bottom.
    if (spinning) {
      canvas.drawArc(circleBounds, progress - 90, barLength, false, barPaint);
    } else {
      canvas.drawArc(circleBounds, -90, progress, false, barPaint);
    }

    // Draw the inner circle
    canvas.drawCircle((circleBounds.width() / 2) + barWidth + paddingLeft,
        (circleBounds.height() / 2) + barWidth + paddingTop,
        circleRadius,
        circlePaint);

    // Draw each line of the text centred horizontally, stacked around the middle
    int lineIndex = 0;
    for (String line : splitText) {
      float horizontalTextOffset = textPaint.measureText(line) / 2;
      // Each baseline sits textSize below the previous one, and the block is shifted up by (lines
      // - 1) * (textSize / 2) to centre it, using integer division. Example: height 200, textSize
      // 20 and three lines give baselines 80, 100 and 120.
      canvas.drawText(line, this.getWidth() / 2 - horizontalTextOffset,
          this.getHeight() / 2 + textSize * lineIndex - (splitText.length - 1) * (textSize / 2),
          textPaint);
      lineIndex++;
    }
  }

  public void setBarColor(int barColor) {
    this.barColor = barColor;
  }

  public void setBarLength(int barLength) {
    this.barLength = barLength;
  }

  public void setBarWidth(int barWidth) {
    this.barWidth = barWidth;
  }

  public void setCircleColor(int circleColor) {
    this.circleColor = circleColor;
  }

  public void setCircleRadius(int circleRadius) {
    this.circleRadius = circleRadius;
  }

  public void setDelayMillis(int delayMillis) {
    this.delayMillis = delayMillis;
  }

  public void setPaddingBottom(int paddingBottom) {
    this.paddingBottom = paddingBottom;
  }

  public void setPaddingLeft(int paddingLeft) {
    this.paddingLeft = paddingLeft;
  }

  public void setPaddingRight(int paddingRight) {
    this.paddingRight = paddingRight;
  }

  public void setPaddingTop(int paddingTop) {
    this.paddingTop = paddingTop;
  }

  /**
   * Set the progress to a specific value,
   * the bar will set instantly to that value
   *
   * @param i the progress to set the bar to
   */
  public void setProgress(int i) {
    // Clears spinning so onDraw uses progress as the sweep from the top. Nothing here redraws
    // directly; an empty message with what 0 is sent to handler.
    spinning = false;
    progress = i;
    handler.sendEmptyMessage(0);
  }

  public void setRimColor(int rimColor) {
    this.rimColor = rimColor;
  }

  public void setRimShader(Shader shader) {
    this.rimPaint.setShader(shader);
  }

  public void setRimWidth(int rimWidth) {
    this.rimWidth = rimWidth;
  }

  public void setSpinSpeed(int spinSpeed) {
    this.spinSpeed = spinSpeed;
  }

  /**
   * Set the progress text, split into lines at each newline
   *
   * @param text The text to show
   */
  public void setText(String text) {
    this.text = text;
    // Splits at each "\n"; text without a newline gives one line, and an empty string gives one
    // empty line.
    splitText = this.text.split("\n");
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }
}
