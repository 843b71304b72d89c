package com.minevo.doudou.ui.widget.magicindicator.common.navigator.base;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected tab of a CommonNavigator; it follows the pager's scrolling.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title view, in the coordinates of the title container. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
