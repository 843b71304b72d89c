package com.minevo.doudou.ui.widget.colorcardview;

import android.graphics.drawable.Drawable;

/**
 * The card view that a {@link CardViewImpl} works on.
 */
interface CardViewDelegate {

    /**
     * @return whether compat padding is used for the card background.
     */
    boolean getUseCompatPadding();

    void setCardBackground(Drawable drawable);

    /**
     * CardViewBaseImpl casts this to RoundRectDrawable, so it must be the background that
     * initialize set.
     */
    Drawable getCardBackground();

    void setPadding(int left, int top, int right, int bottom);

    void setMinWidthHeight(int width, int height);

}
