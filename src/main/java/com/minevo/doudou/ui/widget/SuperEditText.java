/*
 * Password field built from an inflated layout that holds an EditText and an eye icon. Tapping the
 * icon switches the text between hidden and shown and swaps the icon to match. The hint comes from
 * the set_hint attribute, and callers read the field through getEditText or getText.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minevo.doudou.R;

public class SuperEditText extends FrameLayout {

    private EditText editText;
    private ImageView eyeIcon;
    private String hint = "";

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hint is null when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperEditText, 0, 0);
        hint = a.getString(R.styleable.SuperEditText_set_hint);
        a.recycle();
        initView();
    }

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.layout_edit_eyes, this);
        editText = (EditText) findViewById(R.id.edit);
        eyeIcon = (ImageView) findViewById(R.id.iv_eyes);
        editText.setHint(hint);
        eyeIcon.setOnClickListener(this::togglePasswordVisible);
    }

    private void togglePasswordVisible(View v) {
        // Only the exact text-password type counts as hidden. Any other type, including the one
        // set by setNumberPasswordMode, switches to hidden text password on the first tap.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eyeIcon.setImageResource(R.drawable.ic_eyes_open);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eyeIcon.setImageResource(R.drawable.ic_eyes_close);
        }
        // Puts the cursor at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    public void setNumberPasswordMode(){
        // Changes only the input type; the eye icon image is left as it was.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public EditText getEditText(){
        return editText;
    }

    public String getText(){
        return editText.getText().toString();
    }
}
