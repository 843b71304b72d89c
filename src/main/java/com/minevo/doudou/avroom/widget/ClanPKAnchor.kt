/*
 * Draws one anchor bitmap and slides it sideways to mark a progress fraction across the view.
 * onSizeChanged records the view and bitmap sizes and places the bitmap, centred when no progress
 * has been set yet. setProgress clamps the fraction, stores it and moves the bitmap. Because the
 * stored value is replayed on resize, setProgress may be called before layout.
 */
package com.minevo.doudou.avroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.minevo.doudou.R

class ClanPKAnchor : View {
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var bitmapLeft = 0f
    private var bitmapTop: Float = 0f
    /**
     * Null until setProgress runs; onSizeChanged uses it to reposition the bitmap after a size
     * change.
     */
    private var lastProgress: Float? = null

    private val paint: Paint
    private val bitmap: Bitmap

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        val res = context.resources
        bitmap = BitmapFactory.decodeResource(res, R.drawable.anchor_point)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()

        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height

        // Centres the bitmap on the progress point, and bitmapWidth / 2 is integer division.
        // Example: width 300, progress 0.5 and a bitmap 21 wide give 150 - 10 = 140.
        bitmapLeft = lastProgress?.let { viewWidth * it - bitmapWidth / 2 } ?: (viewWidth - bitmapWidth) / 2
        bitmapTop = (viewHeight - bitmapHeight) / 2
    }

    fun setProgress(progress: Float) {
        var progress = progress
        // Keeps the fraction within 0.05 to 0.95, so 1.2 becomes 0.95 and -1 becomes 0.05.
        if (progress < 0.05f) {
            progress = 0.05f
        } else if (progress > 0.95f) {
            progress = 0.95f
        }

        lastProgress = progress
        bitmapLeft = viewWidth * progress - bitmapWidth / 2
        invalidate()
    }
}
