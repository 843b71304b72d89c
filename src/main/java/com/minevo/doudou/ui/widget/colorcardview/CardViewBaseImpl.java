/*
 * Implements card operations on a RoundRectDrawable that is stored as each card's background, and
 * draws rounded rectangles by hand. initialize must run first, because it builds the drawable and
 * installs it, and every later getter or setter casts the background back. The radius, elevation
 * and compat-padding setters then call updatePadding, so the card's padding and minimum size
 * follow the drawable. initStatic points the drawable class's static drawer at this instance's
 * drawRoundRectCompat.
 */
package com.minevo.doudou.ui.widget.colorcardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

class CardViewBaseImpl implements CardViewImpl {

    /**
     * This rect is reused for every corner draw, and once initStatic has run, all cards share it
     * through the static drawer.
     */
    private final RectF cornerRect = new RectF();

    private RoundRectDrawable createRoundRectDrawable(Context context, ColorStateList backgroundColor,
        float radius, float elevation, float maxElevation, ColorStateList contentsColor, ColorStateList stokeColor) {
        return new RoundRectDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation, contentsColor, stokeColor);
    }

    /**
     * If the background is not a RoundRectDrawable, this cast throws ClassCastException.
     */
    private RoundRectDrawable getRoundRect(CardViewDelegate cardView) {
        return (RoundRectDrawable) cardView.getCardBackground();
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
        getRoundRect(cardView).setColor(color);
    }

    @Override
    public void initStatic() {
        RoundRectDrawable.drawer =
                (canvas, bounds, cornerRadius, paint) -> drawRoundRectCompat(canvas, bounds, cornerRadius, paint);
    }

    @Override
    public void initialize(CardViewDelegate cardView, Context context,
        ColorStateList backgroundColor, float radius,
        float elevation, float maxElevation, ColorStateList contentsColor, ColorStateList stokeColor) {
        RoundRectDrawable background = createRoundRectDrawable(context, backgroundColor,
            radius, elevation, maxElevation, contentsColor, stokeColor);
        // The padding mode is set before updatePadding reads the drawable's padding.
        background.setPaddingEnabled(cardView.getUseCompatPadding());
        cardView.setCardBackground(background);
        updatePadding(cardView);
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        return getRoundRect(cardView).getRadius();
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        getRoundRect(cardView).setRadius(radius);
        updatePadding(cardView);
    }

    @Override
    public float getMaxElevation(CardViewDelegate cardView) {
        return getRoundRect(cardView).getMaxElevation();
    }

    @Override
    public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        getRoundRect(cardView).setMaxElevation(maxElevation);
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        return getRoundRect(cardView).getMinWidth();
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        return getRoundRect(cardView).getMinHeight();
    }

    @Override
    public void setElevation(CardViewDelegate cardView, float elevation) {
        getRoundRect(cardView).setElevation(elevation);
        updatePadding(cardView);
    }

    @Override
    public float getElevation(CardViewDelegate cardView) {
        return getRoundRect(cardView).getElevation();
    }

    @Override
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
        getRoundRect(cardView).setPaddingEnabled(cardView.getUseCompatPadding());
        updatePadding(cardView);
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return getRoundRect(cardView).getBackgroundColor();
    }

    @Override
    public void onPreventCornerOverlap(CardViewDelegate cardView) {

    }

    // Draws a rounded rectangle from four corner arcs and three rectangles.
    private void drawRoundRectCompat(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
        // innerWidth and innerHeight are the distances between arc centers. With bounds 0,0,100,50
        // and radius 10, the arc radius is 10.5 and the first center is at (10.5,10.5). Moving by
        // innerWidth 79 reaches (89.5,10.5), which is the right edge minus 10.5.
        float diameter = cornerRadius * 2;
        float innerWidth = bounds.width() - diameter - 1f;
        float innerHeight = bounds.height() - diameter - 1f;
        // With a radius below 1, the arcs and strips are skipped and only the middle band is
        // drawn.
        if (cornerRadius >= 1f) {
            float roundedCornerRadius = cornerRadius + .5f;
            cornerRect.set(-roundedCornerRadius, -roundedCornerRadius, roundedCornerRadius, roundedCornerRadius);
            int saved = canvas.save();
            canvas.translate(bounds.left + roundedCornerRadius, bounds.top + roundedCornerRadius);
            // Each arc covers 180 to 270 degrees around the origin. The 90-degree rotation before
            // each later arc turns that quadrant to the next corner. Each translate follows the
            // rotated x-axis, so innerHeight moves down the right edge.
            canvas.drawArc(cornerRect, 180, 90, true, paint);
            canvas.translate(innerWidth, 0);
            canvas.rotate(90);
            canvas.drawArc(cornerRect, 180, 90, true, paint);
            canvas.translate(innerHeight, 0);
            canvas.rotate(90);
            canvas.drawArc(cornerRect, 180, 90, true, paint);
            canvas.translate(innerWidth, 0);
            canvas.rotate(90);
            canvas.drawArc(cornerRect, 180, 90, true, paint);
            // After restoring, the top and bottom strips fill the space between the arcs and reach
            // 1px further on each side, so they overlap them.
            canvas.restoreToCount(saved);
            //draw top and bottom pieces
            canvas.drawRect(bounds.left + roundedCornerRadius - 1f, bounds.top,
                bounds.right - roundedCornerRadius + 1f, bounds.top + roundedCornerRadius, paint);

            canvas.drawRect(bounds.left + roundedCornerRadius - 1f, bounds.bottom - roundedCornerRadius,
                bounds.right - roundedCornerRadius + 1f, bounds.bottom, paint);
        }
        // center
        canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right,
            bounds.bottom - cornerRadius, paint);
    }

    public void updatePadding(CardViewDelegate cardView) {
        Rect shadowPadding = new Rect();
        RoundRectDrawable roundRect = getRoundRect(cardView);
        roundRect.getPadding(shadowPadding);
        // The minimum size is rounded up, so 40.2 becomes 41.
        cardView.setMinWidthHeight((int) Math.ceil(getMinWidth(cardView)),
            (int) Math.ceil(getMinHeight(cardView)));
        cardView.setPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right,
            shadowPadding.bottom);
    }
}
