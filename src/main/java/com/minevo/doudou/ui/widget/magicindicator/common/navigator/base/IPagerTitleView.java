package com.minevo.doudou.ui.widget.magicindicator.common.navigator.base;

/**
 * A tab title of a CommonNavigator; told when it becomes selected or is scrolled into or out of
 * place.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 to 1 as the title scrolls out of place. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 to 1 as the title scrolls into place. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
