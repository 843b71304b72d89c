/*
 * Centres a TextView's text and one compound drawable together as a block, for use inside an
 * overridden draw method. drawCompoundDrawable picks the first non-null drawable in left, top,
 * right, bottom order. It sets the view's gravity to pack the content against that side.
 * translateDrawableForGravity then shifts the canvas by half the unused space, which lands the
 * block in the middle.
 */
package com.minevo.xchat_android_library.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public final class TextViewDrawableUtils {

    /**
     * 根据drawable和gravity计算canvas需要移动的距离
     * 示例代码仅支持左右居中和上下居中
     *
     * @param canvas                   此canvas为重写draw函数的canvas作为参数提给当前函数
     * @param drawable                 需要绘制的drawable
     * @param verticalCenterOrGravity  需要计算的gravity
     */
    private static void translateDrawableForGravity(TextView textView, Canvas canvas, Drawable drawable, int verticalCenterOrGravity) {
        if (drawable == null) return;
        float transX = 0f, transY = 0f;

        // 获取 drawablePadding
        int drawablePadding = textView.getCompoundDrawablePadding();
        //获取文字的宽高
        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
        switch (verticalCenterOrGravity) {
            case Gravity.LEFT:
                //需要布局居中所需要向右和向左移的宽度
                transX = (textView.getWidth() - (textView.getPaint().measureText(textView.getText().toString()) + drawable.getIntrinsicWidth() + drawablePadding + textView.getPaddingLeft() + textView.getPaddingRight())) / 2f;
                break;
            case Gravity.RIGHT:
                //需要布局居中所需要向右和向左移的宽度
                transX = (textView.getWidth() - (textView.getPaint().measureText(textView.getText().toString()) + drawable.getIntrinsicWidth() + drawablePadding + textView.getPaddingLeft() + textView.getPaddingRight())) / -2f;
                break;
            case Gravity.TOP:
                //需要布局居中所需要向上移的高度.(图片对齐文字布局居中)
                transY = (textView.getHeight() - (fontMetrics.descent - fontMetrics.ascent + drawable.getIntrinsicHeight() + drawablePadding + textView.getPaddingTop() + textView.getPaddingBottom())) / 2f;
                break;
            case Gravity.BOTTOM:
                //需要布局居中所需要向下移的高度.(图片对齐文字布局居中)
                transY = (textView.getHeight() - (fontMetrics.descent - fontMetrics.ascent + drawable.getIntrinsicHeight() + drawablePadding + textView.getPaddingTop() + textView.getPaddingBottom())) / -2f;
                break;
        }
        // The translation stays on the canvas for the rest of the draw, so the caller must save
        // and restore it if later drawing should not shift.
        canvas.translate(transX, transY);
    }

    /**
     * 支持textView上下左右图标居中
     */
    public static void drawCompoundDrawable(TextView textView, Canvas canvas) {
        //获取TextView上下左右的drawable
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        if (compoundDrawables.length > 0) {
            int drawableIndex = -1;   //drawable的index
            int gravity = 0;
            // Only one drawable drives the offset; when several are set, the first in left, top,
            // right, bottom order is used.
            if (compoundDrawables[0] != null) {  //左边图标
                drawableIndex = 0;
                gravity = Gravity.LEFT;
            } else if (compoundDrawables[1] != null) {  //上边图标
                drawableIndex = 1;
                gravity = Gravity.TOP;
            } else if (compoundDrawables[2] != null) {  //右边图标
                drawableIndex = 2;
                gravity = Gravity.RIGHT;
            } else if (compoundDrawables[3] != null) {  //下边图标
                drawableIndex = 3;
                gravity = Gravity.BOTTOM;
            }
            //调用translateDrawableForGravity方法来使得图标几何中心显示居中
            switch (drawableIndex) {
                case 0:
                    // LEFT packs the content to the left, which the positive shift computed for
                    // LEFT relies on to reach the centre.
                    textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    translateDrawableForGravity(textView, canvas, compoundDrawables[0], gravity);
                    break;
                case 1:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
                    translateDrawableForGravity(textView, canvas, compoundDrawables[1], gravity);
                    break;
                case 2:
                    textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    translateDrawableForGravity(textView, canvas, compoundDrawables[2], gravity);
                    break;
                case 3:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
                    translateDrawableForGravity(textView, canvas, compoundDrawables[3], gravity);
                    break;
            }
        }
    }

}
