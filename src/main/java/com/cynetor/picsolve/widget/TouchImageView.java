/*
 * Draws its drawable through a matrix. fitImage scales the image to fit inside the view and
 * centers it whenever a new drawable arrives or the measured size changes. init installs a
 * ScaleGestureDetector and a touch listener, both bound to this view. fixTrans and getFixDragTrans
 * keep the scaled content within the allowed translations, and origWidth, origHeight and saveScale
 * record the fitted size and the zoom applied on top of it.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image and lets the user pinch-zoom and drag it.
 */
public class TouchImageView extends ImageView {

	Matrix matrix = new Matrix();
	int mode = 0;
	PointF last = new PointF();
	PointF start = new PointF();
	float minScale = 1f;
	float maxScale = 3f;
	/**
	 * Zoom relative to the fitted size; fitImage resets it to 1.
	 */
	float saveScale = 1f;
	/**
	 * Size of the image after fitting, in view pixels; getImageWidth and getImageHeight round
	 * these values.
	 */
	float origWidth, origHeight;
	int viewWidth, viewHeight;
	boolean touchEnabled = true;
	ScaleGestureDetector scaleDetector;
	private OnActionListener sizeChangeListener;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, (byte) 0));
		// The MATRIX scale type makes the view draw with the matrix given to setImageMatrix
		// instead of scaling by itself.
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		setOnTouchListener(new TouchImageListener(this));
	}

	public int getImageWidth() {
		return Math.round(origWidth);
	}

	public int getImageHeight() {
		return Math.round(origHeight);
	}

	public void setOnSizeChangeListener(OnActionListener listener) {
		sizeChangeListener = listener;
	}

	/**
	 * Shifts the matrix back into bounds on each axis, with the corrections computed by
	 * getFixTrans.
	 */
	void fixTrans() {
		float[] m = new float[9];
		matrix.getValues(m);
		float fixTransX = getFixTrans(m[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
		float fixTransY = getFixTrans(m[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	private static float getFixTrans(float trans, float viewSize, float contentSize) {
		// Content wider than the view allows translations from viewSize - contentSize up to 0, and
		// smaller content allows 0 up to the gap. With a view of 400 and content of 600 the range
		// is -200 to 0, so a trans of 50 gets a correction of -50.
		float minTrans = Math.min(0, viewSize - contentSize);
		float maxTrans = Math.max(0, viewSize - contentSize);
		if (trans < minTrans) {
			return minTrans - trans;
		}
		if (trans > maxTrans) {
			return maxTrans - trans;
		}
		return 0;
	}

	static float getFixDragTrans(float delta, float viewSize, float contentSize) {
		// A drag along an axis is ignored while the content fits inside the view on that axis.
		return contentSize <= viewSize ? 0 : delta;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Refits only when the size really changed, so repeated measure passes don't reset the
		// user's zoom.
		if (width != viewWidth || height != viewHeight) {
			viewWidth = width;
			viewHeight = height;
			fitImage();
		}
	}

	private void fitImage() {
		Drawable drawable = getDrawable();
		// matrix is still null if setImageDrawable runs from the superclass constructor, before
		// this class's field initializers; drawables with no intrinsic size report -1 and can't be
		// fitted.
		if (matrix == null || drawable == null || viewWidth == 0 || viewHeight == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int oldWidth = getImageWidth(), oldHeight = getImageHeight();
		// Fit-inside scale: a 1080x1920 view and a 1600x1200 drawable give min(0.675, 1.6) =
		// 0.675, so the image is 1080x810 and is placed 555 px from the top.
		float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
		origWidth = scale * drawable.getIntrinsicWidth();
		origHeight = scale * drawable.getIntrinsicHeight();
		saveScale = 1f;
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		setImageMatrix(matrix);
		// The listener hears only changes in the rounded fitted size, not every refit.
		if (sizeChangeListener != null && (oldWidth != getImageWidth() || oldHeight != getImageHeight())) {
			sizeChangeListener.onAction();
		}
	}
}
