/*
 * Bottom tab drawn as a centered text view with an icon above the text, switching icon and text
 * color between normal and selected. Attributes set both pairs, falling back to the home icons and
 * a fixed default color, and the tab starts unselected.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;

public class MainTab extends AppCompatTextView {

    @DrawableRes
    private int iconNormalRes;

    @DrawableRes
    private int iconSelectedRes;

    @ColorInt
    private int textColorNormal;

    @ColorInt
    private int textColorSelected;

    private String text;

    private Context context;

    private static final int DEFAULT_COLOR = Color.parseColor("#333333");

    public MainTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MainTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding(ScreenUtil.dip2px(1));
        // Styleable indices read here: 0 normal icon, 1 selected icon, 2 text, 3 normal color, 4
        // selected color.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        iconNormalRes = typedArray.getResourceId(
                0,
                R.mipmap.ic_main_tab_home
        );
        iconSelectedRes = typedArray.getResourceId(
                1,
                R.mipmap.ic_main_tab_home_pressed
        );
        textColorNormal = typedArray.getColor(
                3,
                DEFAULT_COLOR);
        textColorSelected = typedArray.getColor(
                4,
                DEFAULT_COLOR
        );
        text = typedArray.getString(2);
        typedArray.recycle();
        // updateState relies on the context stored above, because setIcon loads the drawable with
        // it.
        updateState(false);
        setText(text);
    }

    public void updateState(boolean isSelected) {
        setTextColor(isSelected ? textColorSelected : textColorNormal);
        setIcon(isSelected ? iconSelectedRes : iconNormalRes);
    }


    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set first as minimum width
     * by intrinsic height. The icon goes in the top slot and the other slots are cleared.
     */
    public void setIcon(int resId) {
        final Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getIntrinsicHeight()
        );
        setCompoundDrawables(null, drawable, null, null);
    }

}
