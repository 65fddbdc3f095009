/*
 * Labelled text field built as a FrameLayout. init reads an id, label, hint and input type from
 * XML attributes, inflates view_custom_input, and configures its label TextView and EditText
 * before adding the layout as a child. The EditText is kept in a field so getText and setText can
 * reach it after construction.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetor.picsolve.R;

public class CustomInput extends FrameLayout {

  private int inputId;
  private String label;
  private String hint;
  private int inputType;

  private EditText editText;

  public CustomInput(Context context) {
    super(context);
    init(context, null, 0);
  }

  public CustomInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public CustomInput(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    Typeface semiBoldTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
    Typeface regularTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");

    final TypedArray attributes =
        context.obtainStyledAttributes(attrs, R.styleable.CustomInput, defStyle, 0);

    if (attributes != null) {
      try {
        // R.id.input is both the default and the id the EditText already has in the inflated
        // layout. A layout that omits input_id therefore leaves the id unchanged, while a set
        // value is applied so the field can be found by that id.
        inputId = attributes.getResourceId(R.styleable.CustomInput_input_id, R.id.input);
        label = attributes.getString(R.styleable.CustomInput_input_label_text);
        hint = attributes.getString(R.styleable.CustomInput_input_hint_text);
        // Falls back to plain text input when input_type is absent.
        inputType = attributes.getInt(R.styleable.CustomInput_input_type, InputType.TYPE_CLASS_TEXT);
      } finally {
        attributes.recycle();
      }
    }

    LinearLayout inputLayout = (LinearLayout) inflate(context, R.layout.view_custom_input, null);
    TextView textView = (TextView) inputLayout.findViewById(R.id.input_name);
    textView.setText(label);
    textView.setTypeface(semiBoldTypeFace);
    editText = (EditText) inputLayout.findViewById(R.id.input);
    if (inputId != R.id.input) {
      editText.setId(inputId);
    }
    editText.setInputType(inputType);
    editText.setHint(hint);
    editText.setTypeface(semiBoldTypeFace);
    // Compares for equality, so only exactly TYPE_CLASS_TEXT combined with
    // TYPE_TEXT_VARIATION_PASSWORD takes this branch, and any extra flag bit skips it. The
    // explicit transformation masks the typed characters.
    if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
      editText.setTypeface(semiBoldTypeFace);
      editText.setTransformationMethod(new PasswordTransformationMethod());
    }
    addView(inputLayout);
  }

  public String getText() {
    // Returns the current EditText content as a String; an empty field gives an empty string.
    return editText.getText().toString();
  }

  public void setText(String text) {
    editText.setText(text);
  }
}
