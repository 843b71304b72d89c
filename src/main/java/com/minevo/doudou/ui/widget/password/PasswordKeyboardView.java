/*
 * An on-screen numeric keyboard built from keyboard_number_password that serves as its own action
 * listener. onKey forwards the delete key as onDeleteKey and ignores code -10. Every other code
 * becomes a one-character string passed to onDigitKey. onDraw paints over the default rendering,
 * filling the -10 key and the delete key with a configurable color. It draws the delete icon
 * scaled to fit and centred in its key. Attributes and the keyboard are set up once, from the
 * constructor.
 */
package com.minevo.doudou.ui.widget.password;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.minevo.doudou.R;

import java.util.Arrays;
import java.util.List;

public class PasswordKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    /**
     * Null until setIOnKeyboardListener is called; key presses are dropped until then.
     */
    private KeyListener keyListener;
    private final List<Character> digitChars = Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9');
    private Drawable deleteIcon;
    /**
     * 特殊按键背景颜色
     */
    private int keyBackgroundColor;
    /**
     * Computed on the first draw of the delete key and reused while non-empty, so later key size
     * changes do not move the icon.
     */
    private Rect iconBounds;

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * Scales the icon down, keeping its aspect ratio, first to the key width and then to the key
     * height. Example: icon 120×80, key 100×60. Width becomes 100 and height 100*80/120 = 66; 66 >
     * 60, so height becomes 60 and width 60*120/80 = 90. The icon is centred at left key.x+5, top
     * key.y. An icon without intrinsic size (-1) yields an empty rect, so nothing is drawn.
     */
    private void drawDeleteIcon(Keyboard.Key key, Canvas canvas) {
        if (deleteIcon == null) return;
        if (iconBounds == null || iconBounds.isEmpty()) {
            int iconWidth = deleteIcon.getIntrinsicWidth();
            int iconHeight = deleteIcon.getIntrinsicHeight();
            int keyWidth = key.width;
            int keyHeight = key.height;
            int width = iconWidth;
            int height = iconHeight;
            boolean changed = false;//表明是否进行了缩放。
            if (iconWidth > keyWidth) {
                width = keyWidth;
                // Integer division truncates, so scaled sizes may be a pixel short.
                height = keyWidth * iconHeight / iconWidth;
                changed = true;
            }
            if (height > keyHeight) {
                height = keyHeight;
                width = keyHeight * iconWidth / iconHeight;
                changed = true;
            }
            if (changed) {
                iconWidth = width;
                iconHeight = height;
            }
            int left = key.x + (keyWidth - iconWidth) / 2;
            int top = key.y + (keyHeight - iconHeight) / 2;
            iconBounds = new Rect(left, top, left + iconWidth, top + iconHeight);
        }
        if (iconBounds == null || iconBounds.isEmpty()) return;
        deleteIcon.setBounds(iconBounds.left, iconBounds.top, iconBounds.right, iconBounds.bottom);
        deleteIcon.draw(canvas);
    }

    private void drawKeyBackground(Keyboard.Key key, Canvas canvas, int backColor) {
        // A new drawable per key per frame, filling exactly the key's rectangle.
        ColorDrawable colorDrawable = new ColorDrawable(backColor);
        colorDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        colorDrawable.draw(canvas);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The constructor passes 0, so only the XML attributes and the theme apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordKeyboardView, defStyleAttr, 0);
        // The background falls back to #f0f0f0 when it is not set.
        deleteIcon = typedArray.getDrawable(R.styleable.PasswordKeyboardView_pkv_b_delete_icon);
        keyBackgroundColor = typedArray.getColor(R.styleable.PasswordKeyboardView_pkv_a_key_background, Color.parseColor("#f0f0f0"));
        typedArray.recycle();
        // The key layout comes from this XML. With preview disabled, no enlarged key pops up on
        // press.
        setKeyboard(new Keyboard(context, R.xml.keyboard_number_password));
        setEnabled(true);
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // The default keys are drawn first so the background and icon below cover them.
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();

        for (Keyboard.Key key : keys) {
            // Key code -10 only gets the background; the delete key also gets the icon.
            if (key.codes[0] == -10) {
                drawKeyBackground(key, canvas, keyBackgroundColor);
            } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                drawKeyBackground(key, canvas, keyBackgroundColor);
                drawDeleteIcon(key, canvas);
            }
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (keyListener != null) {
                keyListener.onDeleteKey();
            }
        } else if (primaryCode != -10) {
            if (keyListener != null) {
                // The key code is cast straight to a char, e.g. code 48 gives "0"; any code other
                // than delete and -10 is passed on this way, digit or not.
                keyListener.onDigitKey(Character.toString((char) primaryCode));
            }
        }

    }

    /**
     * These callbacks are required by OnKeyboardActionListener and do nothing here.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    public interface KeyListener {

        void onDeleteKey();

        void onDigitKey(String digit);
    }

    /**
     * Replaces any earlier listener; pass null to stop forwarding.
     */
    public void setIOnKeyboardListener(KeyListener listener) {
        keyListener = listener;
    }

}
