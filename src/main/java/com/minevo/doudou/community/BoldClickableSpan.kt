/*
 * Makes a stretch of text tappable, running the given callback on tap and drawing it bold, dark
 * grey and without underline.
 */
package com.minevo.doudou.community

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class BoldClickableSpan(
    private val onClick: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Called first so that the lines below override its default link styling.
        super.updateDrawState(ds)
        // 设置为加粗
        ds.isFakeBoldText = true
        // 去掉下划线
        ds.isUnderlineText = false
        // 设置颜色
        ds.color = Color.parseColor("#333333")
    }
}
