/*
 * Replaces the shared corner drawer with the canvas's own drawRoundRect and keeps the base
 * behavior.
 */
package com.minevo.doudou.ui.widget.colorcardview;

class CardViewApi21Impl extends CardViewBaseImpl {

    @Override
    public void initStatic() {
        RoundRectDrawable.drawer =
                (canvas, bounds, cornerRadius, paint) -> canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
