/*
 * Defines card-view operations that take the delegate as an argument, so one implementation can
 * serve many cards. initStatic sets up drawing that is shared by every card.
 */
package com.minevo.doudou.ui.widget.colorcardview;

import android.content.Context;
import android.content.res.ColorStateList;

interface CardViewImpl {

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    void initStatic();

    /**
     * In the base implementation, every other method reads the drawable that this call installs.
     */
    void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor,
        float radius, float elevation, float maxElevation, ColorStateList contentsColor, ColorStateList stokeColor);

    float getRadius(CardViewDelegate cardView);

    void setRadius(CardViewDelegate cardView, float radius);

    float getMaxElevation(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    float getMinWidth(CardViewDelegate cardView);

    float getMinHeight(CardViewDelegate cardView);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getElevation(CardViewDelegate cardView);

    void onCompatPaddingChanged(CardViewDelegate cardView);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);

    void onPreventCornerOverlap(CardViewDelegate cardView);
}
