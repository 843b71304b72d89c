/*
 * Paints a rounded, vertically graded rectangle that fills the view from a progress point to its
 * right edge. Progress starts at 0.5, and setProgress clamps and stores it. onSizeChanged rebuilds
 * both the rectangle and the gradient from the current size, so a progress set before layout is
 * applied once the size is known.
 */
package com.minevo.doudou.avroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import app.common.util.DisplayUtils

class ClanPKBar : View {
    private val paint: Paint = Paint()
    private val rect: RectF = RectF()
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var cornerRadius = 0f
    private var margin = 0f
    private var progress = 0.5f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        cornerRadius = DisplayUtils.dp2px(context, 3f).toFloat()
        margin = DisplayUtils.dp2px(context, 6f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()

        // The bar follows the last set progress, 0.5 at the start. There is a 1px inset on every side.
        rect[progress * viewWidth - 1, 1f, viewWidth - 1] = viewHeight - 1

        // The gradient runs from top to bottom over the view height, so it is rebuilt here
        // whenever the height changes.
        val shader = LinearGradient(
            0f, 0f, 0f, viewHeight,
            Color.parseColor("#66D7F9"), Color.parseColor("#5577F5"), Shader.TileMode.MIRROR
        )
        paint.shader = shader
    }

    fun setProgress(progress: Float) {
        var progress = progress
        // With a clamp of 0.05 to 0.95, the filled part keeps at least about five percent of the
        // width and never covers all of it.
        if (progress < 0.05f) {
            progress = 0.05f
        } else if (progress > 0.95f) {
            progress = 0.95f
        }
        this.progress = progress
        rect[progress * viewWidth - 1, 1f, viewWidth - 1] = viewHeight - 1
        invalidate()
    }
}
