/*
 * Paints a card background in up to three passes: a faint shadow band in the contents colour, the
 * rounded body in the background colour, then an optional hairline stroke. With padding enabled
 * the body is inset on every side by the max elevation, and getPadding reports that inset rounded
 * up. Colours are resolved against the current state on each draw, and the static drawer, when
 * set, draws the shadow and body but not the stroke.
 */
package com.minevo.doudou.ui.widget.colorcardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The card background: a rounded rectangle in the background colour with an optional stroke,
 * inset by the shadow size when compat padding is on; a shadow band in the contents colour is
 * drawn in that inset.
 */
class RoundRectDrawable extends Drawable {

    /** How a rounded rectangle is drawn; set by the card implementation in use. */
    interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }

    static RoundRectHelper drawer;

    /**
     * Only the body uses this paint, so setAlpha and setColorFilter leave the shadow and stroke
     * unchanged.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardBounds = new RectF();
    /**
     * One density unit in pixels, e.g. 3px at density 3.0.
     */
    private final float strokeWidth;
    private ColorStateList background;
    private ColorStateList contentsColor;
    private ColorStateList strokeColor;
    private float radius;
    private float elevation;
    private float maxElevation;
    private boolean paddingEnabled = true;

    RoundRectDrawable(Resources resources, ColorStateList backgroundColor, float radius, float elevation,
                      float maxElevation, ColorStateList contentsColor, ColorStateList strokeColor) {
        this.radius = radius;
        this.elevation = elevation;
        // maxElevation is kept at least as large as elevation here and in every setter, so the
        // shadow band, which reaches out by elevation, stays within the bounds.
        this.maxElevation = Math.max(maxElevation, elevation);
        this.contentsColor = contentsColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = resources.getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        setColor(backgroundColor);
    }

    private static int colorOf(ColorStateList list, int[] state) {
        return list == null ? 0 : list.getColorForState(state, list.getDefaultColor());
    }

    void setColor(ColorStateList color) {
        background = color == null ? ColorStateList.valueOf(0) : color;
        invalidateSelf();
    }

    ColorStateList getBackgroundColor() {
        return background;
    }

    void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        invalidateSelf();
    }

    float getRadius() {
        return radius;
    }

    void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    float getElevation() {
        return elevation;
    }

    void setElevation(float elevation) {
        this.elevation = elevation;
        maxElevation = Math.max(maxElevation, elevation);
        invalidateSelf();
    }

    float getMaxElevation() {
        return maxElevation;
    }

    void setMaxElevation(float maxElevation) {
        this.maxElevation = Math.max(maxElevation, elevation);
        invalidateSelf();
    }

    private float inset() {
        // With padding disabled the inset is zero, so the body fills the bounds and draw skips the
        // shadow.
        return paddingEnabled ? maxElevation : 0;
    }

    float getMinWidth() {
        // Room for two corners plus the inset on each side, e.g. radius 8 and max elevation 4 give
        // 2 * (8 + 4) = 24.
        return 2 * (radius + inset());
    }

    float getMinHeight() {
        return 2 * (radius + inset());
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Rounded up so a fractional inset, e.g. 2.5, reserves 3px and content never overlaps the
        // body edge.
        int inset = (int) Math.ceil(inset());
        padding.set(inset, inset, inset, inset);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float inset = inset();
        int[] state = getState();
        if (inset > 0 && contentsColor != null) {
            shadowPaint.setColor(colorOf(contentsColor, state));
            // Set after setColor, so the band always uses alpha 40 of 255 whatever the colour's
            // own alpha.
            shadowPaint.setAlpha(40);
            // The band extends by elevation at the sides and bottom but by half of it at the top,
            // e.g. bounds 0..100 with inset 4 and elevation 4 give 0, 2, 100, 100.
            cardBounds.set(bounds.left + inset - elevation, bounds.top + inset - elevation / 2,
                    bounds.right - inset + elevation, bounds.bottom - inset + elevation);
            draw(canvas, cardBounds, radius + elevation, shadowPaint);
        }
        cardBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        paint.setColor(colorOf(background, state));
        draw(canvas, cardBounds, radius, paint);
        if (strokeColor != null) {
            strokePaint.setColor(colorOf(strokeColor, state));
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // body; cardBounds is reused, so this step can only come after the body is drawn.
            cardBounds.inset(strokeWidth / 2, strokeWidth / 2);
            canvas.drawRoundRect(cardBounds, radius, radius, strokePaint);
        }
    }

    private static void draw(Canvas canvas, RectF bounds, float radius, Paint paint) {
        if (drawer != null) {
            drawer.drawRoundRect(canvas, bounds, radius, paint);
        } else {
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    @Override
    public boolean isStateful() {
        return (background != null && background.isStateful())
                || (contentsColor != null && contentsColor.isStateful())
                || (strokeColor != null && strokeColor.isStateful()) || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Colours are picked in draw, so a redraw is all a state change needs.
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
