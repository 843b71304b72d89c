/*
 * A tab title whose scale follows scroll progress: entering grows it from minScale to 1 as
 * enterPercent goes from 0 to 1, and leaving shrinks it back as leavePercent rises. The selected
 * title is drawn without fake bold, and deselected titles with it.
 */
package com.minevo.doudou.ui.widget.tabscale;

import android.content.Context;

import com.minevo.doudou.ui.widget.magicindicator.colortitle.SimpleColorTitleView;

/**
 * Title view that scales between minScale and 1 while it enters or leaves.
 */
public class ScaleTitleView extends SimpleColorTitleView {

    /**
     * Not range-checked; a value above 1 would make entering titles shrink instead of grow.
     */
    private float minScale = 0.75f;

    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: minScale 0.75 and enterPercent 0.5 give 0.75 + 0.25*0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Example: minScale 0.75 and leavePercent 0.4 give -0.25*0.4 + 1 = 0.9.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Does not rescale the view at once; the new value applies on the next onEnter or onLeave.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
