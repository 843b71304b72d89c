/*
 * Registers a page change listener that relays every ViewPager callback to the indicator, then
 * pushes the current page once so the tabs start on it.
 */
package com.minevo.doudou.ui.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a MagicIndicator to a ViewPager, so the tabs follow the pages.
 */
public class MagicIndicatorHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // Adding the listener fires nothing for the page already showing, so without this call the
        // tabs would not mark it.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
