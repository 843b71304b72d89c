/*
 * Draws a filled rectangle over the part of the view that progress has not yet reached, clipped to
 * an outline with 10px rounded corners. onSizeChanged records the size, resets the rectangle to
 * the full width and rebuilds the clip path. The progress setter then moves the rectangle's left
 * edge to progress/maxProgress of the width, so maxProgress should be set first.
 */
package com.minevo.doudou.avroom.goldbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 暴击进度条
 */
class CritProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private val rect = RectF()
    private val clipPath = Path()
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var cornerRadius = 0f

    init {
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#40334F")
        paint.style = Paint.Style.FILL
        clipPath.fillType = Path.FillType.EVEN_ODD
    }

    /**
     * 进度变化，重新计算绘制区域的大小
     */
    var progress: Long = 0L
    set(value) {
        field = value
        // This is the fraction still to go: with maxProgress 100 and progress 30 it is 0.7, so the
        // rectangle starts at 30% of the width and covers the right 70%.
        val progressWidth = (maxProgress - value) / maxProgress.toFloat()
        rect.set(viewWidth * (1 - progressWidth), 0f, viewWidth, viewHeight)
        invalidate()
    }

    /**
     * 最大进度
     */
    var maxProgress: Long = 100L

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        canvas.drawRect(rect, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()

        cornerRadius = viewHeight / 2

        rect.set(0f, 0f, viewWidth, viewHeight)

        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, viewWidth, viewHeight), 10f, 10f, Path.Direction.CW)
    }
}
