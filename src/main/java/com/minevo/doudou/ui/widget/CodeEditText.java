/*
 * Edit text drawn as a row of fixed-size boxes, one per allowed character, such as for a
 * verification code. The constructor reads box size, spacing, stroke drawable and length from
 * attributes and caps input with a length filter. onDraw hides the normal text, draws every box in
 * the enabled state plus one in the focused state at the next empty slot, then centers each
 * character in its box. When the text reaches maxLength the keyboard is hidden and the listener
 * notified.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.minevo.doudou.R;

import java.util.Objects;

public class CodeEditText extends AppCompatEditText {
    private int maxLength = 4;//默认为4位验证码
    private int boxWidth = 0;
    private int boxHeight = 0;
    private int spacing = 20;
    private int textColor;
    private final Rect boundsRect = new Rect();
    private Drawable strokeDrawable;
    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only attributes present in the layout are visited: index 1 sets box height, 4 box width,
        // 3 spacing, 0 the stroke drawable and 2 the length. Absent box sizes stay 0.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText);
        final int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            final int attr = typedArray.getIndex(i);
            if (attr == 1) {
                boxHeight = (int) typedArray.getDimension(attr, 60);
            } else if (attr == 4) {
                boxWidth = (int) typedArray.getDimension(attr, 60);
            } else if (attr == 3) {
                spacing = (int) typedArray.getDimension(attr, 20);
            } else if (attr == 0) {
                strokeDrawable = typedArray.getDrawable(attr);
            } else if (attr == 2) {
                maxLength = typedArray.getInteger(attr, 4);
            }
        }
        typedArray.recycle();
        // Construction fails with a NullPointerException when no stroke drawable is given.
        Objects.requireNonNull(strokeDrawable, "stroke drawable not allowed to be null!");
        setMaxLength(maxLength);
        setLongClickable(false);
        setBackgroundColor(0);
        setCursorVisible(false);
    }

    /**
     * Draws maxLength boxes, shifting the canvas by box width plus spacing after each, then
     * restores it and draws the focused box at slot len. Example: width 60, spacing 20 and two
     * characters entered give focused bounds 160 to 220.
     */
    private void drawStrokes(Canvas canvas) {
        boundsRect.left = 0;
        boundsRect.top = 0;
        boundsRect.right = boxWidth;
        boundsRect.bottom = boxHeight;

        final int save = canvas.getSaveCount();
        canvas.save();
        for (int i = 0; i < maxLength; i++) {
            strokeDrawable.setBounds(boundsRect);
            strokeDrawable.setState(new int[]{android.R.attr.state_enabled});
            strokeDrawable.draw(canvas);
            canvas.translate(boundsRect.right + spacing, 0);
            canvas.save();
        }
        canvas.restoreToCount(save);

        canvas.translate(0, 0);
        int len = Math.max(0, getEditableText().length());
        boundsRect.left = boxWidth * len + spacing * len;
        boundsRect.right = boundsRect.left + boxWidth;
        strokeDrawable.setState(new int[]{android.R.attr.state_focused});

        strokeDrawable.setBounds(boundsRect);
        strokeDrawable.draw(canvas);
    }

    private void drawDigits(Canvas canvas) {
        String digit;
        TextPaint textPaint;
        final int save = canvas.getSaveCount();

        canvas.translate(0, 0);
        // Character i is centered at boxWidth / 2 + (boxWidth + spacing) * i minus its glyph
        // bounds' center, with integer division; width 60 and spacing 20 put the second at x 110.
        // Vertically it is centered on the canvas height.
        for (int i = 0, count = getEditableText().length(); i < count; i++) {
            digit = String.valueOf(getEditableText().charAt(i));
            textPaint = getPaint();
            textPaint.setColor(textColor);
            textPaint.getTextBounds(digit, 0, 1, boundsRect);
            canvas.drawText(digit, boxWidth / 2 + (boxWidth + spacing) * i - boundsRect.centerX(),
                    canvas.getHeight() / 2 + boundsRect.height() / 2, textPaint);
        }
        canvas.restoreToCount(save);
    }


    /**
     * A negative length installs an empty filter array, removing every input filter so input is
     * unlimited; otherwise input beyond maxLength is truncated.
     */
    private void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            InputFilter[] inputFilters = new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            };
            setFilters(inputFilters);
        } else {
            InputFilter[] inputFilters = new InputFilter[0];
            setFilters(inputFilters);
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is saved and the text drawn transparent so super.onDraw shows no text; it is
        // restored for drawDigits.
        textColor = getCurrentTextColor();
        setTextColor(0x00000000);
        super.onDraw(canvas);
        setTextColor(textColor);

        drawStrokes(canvas);
        drawDigits(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth(),
                measuredHeight = getMeasuredHeight(),
                widthMode = MeasureSpec.getMode(widthMeasureSpec),
                heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height is at least boxHeight and width at least the whole row: four boxes of 60 with
        // spacing 20 need 4*60 + 3*20 = 300. Modes are reused, but only the sizes are applied.
        final int widthSize =
                measuredHeight >= boxHeight ? measuredHeight : boxHeight,
        // includes spacing between boxes
        heightSize = boxWidth * maxLength + spacing * (maxLength - 1),
                widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(
                        measuredWidth >= heightSize ? measuredWidth : heightSize, widthMode
                ),
                heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(
                        widthSize,
                        heightMode
                );
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpecNew),
                MeasureSpec.getSize(heightMeasureSpecNew));
    }

    /**
     * Returning false ignores every context menu action, such as paste, alongside the disabled
     * long click.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on each change that leaves the text exactly maxLength long.
        if (getEditableText().length() == maxLength) {
            hideKeyboard();
            if (onTextFinishListener != null) {
                onTextFinishListener.onTextFinish(getEditableText().toString(), maxLength);
            }
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int maxLength);
    }
}
