/*
 * FrameLayout whose background is a generated bitmap holding a rounded rectangle with a drop
 * shadow. The constructor reads corner radius, shadow radius, x/y offsets and colors from XML,
 * then sets padding so children sit inside the shadow margin. The bitmap is rebuilt for the view's
 * size in onSizeChanged, and in onLayout when mInvalidateShadow is set. The public m-fields can be
 * reassigned, but that alone recomputes neither the padding nor the bitmap.
 */
package com.minevo.doudou.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import com.minevo.doudou.R

class ShadowLayout : FrameLayout {

    var mDx: Float = 0f
    var mDy: Float = 0f
    var mCornerRadius: Float = 0f
    var mShadowRadius: Float = 0f
    var mShadowColor: Int = 0
    var mBackgroundColor: Int = 0
    /**
     * When true, every positive size change rebuilds the background bitmap.
     * setInvalidateShadowOnSizeChanged toggles this.
     */
    private var invalidateShadowOnSizeChanged: Boolean = true
    private var mInvalidateShadow: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Returns a new ARGB_8888 bitmap of the given size. The shape is inset by shadowRadius on
     * every side and by |dx| and |dy| on both sides of each axis. For example, a 200x100 bitmap
     * with radius 10, dx 0 and dy 4 gives the rect (10, 14, 190, 86).
     */
    private fun createShadowBitmap(
        shadowWidth: Int,
        shadowHeight: Int,
        cornerRadius: Float,
        shadowRadius: Float,
        dx: Float,
        dy: Float,
        shadowColor: Int,
        fillColor: Int
    ): Bitmap {
        val output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val shadowRect = RectF(
            shadowRadius,
            shadowRadius,
            shadowWidth.toFloat() - shadowRadius,
            shadowHeight.toFloat() - shadowRadius
        )

        // Both signs shrink top and bottom by the same |dy|, keeping the shape centred so the
        // offset shadow still fits inside the bitmap. The same applies to dx below.
        if (dy > 0) {
            shadowRect.top += dy
            shadowRect.bottom -= dy
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy)
            shadowRect.bottom -= Math.abs(dy)
        }

        if (dx > 0) {
            shadowRect.left += dx
            shadowRect.right -= dx
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx)
            shadowRect.right -= Math.abs(dx)
        }

        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = fillColor
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor)

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)

        // fills the padded content area with the background color
        if (mBackgroundColor != Integer.MIN_VALUE) {
            // Clears the shadow so this second fill casts none. The fill rect is the padded
            // content area of the view's current width and height, not the shadowWidth and
            // shadowHeight passed in.
            shadowPaint.clearShadowLayer()
            shadowPaint.color = mBackgroundColor
            shadowRect.left = paddingLeft.toFloat()
            shadowRect.top = paddingTop.toFloat()
            shadowRect.right = (width - paddingRight).toFloat()
            shadowRect.bottom = (height - paddingBottom).toFloat()

            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        }

        return output
    }

    private fun obtainStyledAttributes(context: Context, attrs: AttributeSet, attr: IntArray): TypedArray {
        return context.obtainStyledAttributes(attrs, attr, 0, 0)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attr = R.styleable.ShadowLayout
        val a = obtainStyledAttributes(context, attrs, attr) ?: return

        try {
            // Numeric indices into the R.styleable.ShadowLayout array. Dimensions default to 0 and
            // the shadow color defaults to the given literal.
            mCornerRadius = a.getDimension(
                5,
                0f
            )

            mShadowRadius = a.getDimension(
                1,
                0f
            )

            mDx = a.getDimension(
                3,
                0f
            )

            mDy = a.getDimension(
                4,
                0f
            )

            mShadowColor = a.getColor(
                2,
                Color.parseColor("#22000000")
            )

            // Integer.MIN_VALUE acts as the "no background fill" marker that createShadowBitmap
            // checks.
            mBackgroundColor = a.getColor(
                0,
                Integer.MIN_VALUE
            )
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            a.recycle()
        }
    }

    private fun init(context: Context, attrs: AttributeSet) {
        readAttributes(context, attrs)
        // Must follow readAttributes, because padding is derived from the values it loads.
        updatePadding()
    }

    private fun updateBackground(width: Int, height: Int) {
        val bitmap = createShadowBitmap(
            width,
            height,
            mCornerRadius,
            mShadowRadius,
            mDx,
            mDy,
            mShadowColor,
            Color.TRANSPARENT
        )

        val drawable = BitmapDrawable(resources, bitmap)

        background = drawable
    }

    private fun updatePadding() {
        // Set some padding
        val horizontalPadding = (mShadowRadius + Math.abs(mDx)).toInt()
        val verticalPadding = (mShadowRadius + Math.abs(mDy)).toInt()

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Uses the laid-out bounds as the bitmap size and clears the flag so the rebuild runs
        // once.
        if (mInvalidateShadow) {
            mInvalidateShadow = false
            updateBackground(right - left, bottom - top)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skips zero sizes because Bitmap.createBitmap throws for a width or height of 0.
        if (w > 0 && h > 0) {
            // Create a new bitmap when needed
            if (background == null || invalidateShadowOnSizeChanged || mInvalidateShadow) {
                mInvalidateShadow = false
                updateBackground(w, h)
            }
        }
    }

    /**
     * Takes effect only on later size changes and does not rebuild the current background.
     */
    fun setInvalidateShadowOnSizeChanged(invalidate: Boolean) {
        invalidateShadowOnSizeChanged = invalidate
    }

}
