/*
 * Builds a horizontal strip of tab titles with an indicator layer behind them and keeps both in
 * step with a pager's callbacks. Setting an adapter or a change notification runs rebuild, which
 * throws away every child view and recreates a scroll view holding a frame with the indicator
 * container under the title row. onLayout then records each title's bounds and hands a copy to the
 * indicator. onPageScrolled, onPageSelected and onPageScrollStateChanged forward the pager's
 * progress to the indicator and to the titles. Layout options are read only by rebuild, so set
 * them before setAdapter or call notifyDataSetChanged afterwards.
 */
package com.minevo.doudou.ui.widget.magicindicator.navigator.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.CommonNavigatorAdapter;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with an indicator under them, fed by a CommonNavigatorAdapter and moved
 * by the pager (through MagicIndicator). In adjust mode the titles share the width equally;
 * otherwise they keep their width and the row scrolls.
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    /**
     * Holds the bounds of each title in title-container coordinates; it is refilled on every
     * layout and emptied by rebuild.
     */
    private final List<Rect> titleBounds = new ArrayList<>();

    private boolean adjustMode;
    private boolean skimOver;
    private boolean titleAlignBottom;
    private int leftPadding;
    private int rightPadding;
    private int titleMargin;
    /**
     * selectedIndex survives rebuilds and picks which title starts selected. lastIndex is the
     * previous selection, -1 until the first onPageSelected after a rebuild, and it decides the
     * direction passed to the titles.
     */
    private int selectedIndex;
    private int lastIndex = -1;

    /**
     * Registered on the current adapter, so the adapter's notifyDataSetChanged rebuilds this view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does nothing, not even a rebuild; use
        // notifyDataSetChanged for that.
        if (this.adapter == adapter) {
            return;
        }
        // The observer moves from the old adapter to the new one, so only the shown adapter can
        // trigger rebuilds.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // This runs even for a null adapter, which leaves an empty scroll view.
        rebuild();
    }

    public void notifyDataSetChanged() {
        rebuild();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        // rebuild adds a child only if it implements IPagerTitleView, so this cast holds.
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isSkimOver() {
        return skimOver;
    }

    /** With skim-over, titles passed over by a scroll are not notified of it. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public boolean isTitleAlignBottom() {
        return titleAlignBottom;
    }

    public void setTitleAlignBottom(boolean titleAlignBottom) {
        this.titleAlignBottom = titleAlignBottom;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    /** Space in px between two titles. */
    public void setTitleMargin(int titleMargin) {
        this.titleMargin = titleMargin;
    }

    private void rebuild() {
        // Everything is recreated from scratch, so references to the old title views or scroll
        // view go stale.
        removeAllViews();
        titleBounds.clear();
        lastIndex = -1;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // In adjust mode the scroll view stretches its content to its own width and the content is
        // MATCH_PARENT, so the weighted titles split the visible width. Otherwise the content
        // wraps the titles and can scroll.
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        content.setPadding(leftPadding, 0, rightPadding, 0);
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(titleAlignBottom ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
        indicatorContainer = new FrameLayout(getContext());
        // The indicator container is added first, so it is drawn beneath the titles.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views cannot be placed, so they are skipped.
            if (!(title instanceof View)) {
                continue;
            }
            // Adjust mode gives each title width 0 and weight 1, so four titles in 400px with no
            // margin get 100px each.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The margin goes only before titles after the first, so n titles carry n-1 gaps.
            if (i > 0) {
                lp.leftMargin = titleMargin;
            }
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            View view = (View) indicator;
            // Layout params that the adapter set on the indicator are kept; otherwise the
            // indicator fills the container.
            ViewGroup.LayoutParams lp = view.getLayoutParams() != null ? view.getLayoutParams()
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            indicatorContainer.addView(view, lp);
        }
        // Titles start in their final state, fully entered or fully left, according to the
        // remembered selectedIndex.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selectedIndex) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, false);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Bounds are read after the children are laid out, so they match the current sizes.
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            // The indicator gets a copy and is then placed at the selected page with no offset, so
            // it shows before any scrolling happens.
            indicator.onPositionDataProvide(new ArrayList<>(titleBounds));
            indicator.onPageScrolled(selectedIndex, 0, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // With skim-over, titles change state only in onPageSelected.
        if (titleContainer == null || skimOver) {
            return;
        }
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
        // The current title leaves and the next enters by the same offset: at 0.3 the current
        // title is 30% gone and the next is 30% in. The last title has no next.
        if (position + 1 < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        // Stored first so that a later rebuild or layout reuses it.
        selectedIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
                // The direction is whether the previous selection lies left of each title. After a
                // rebuild lastIndex is -1, so every title gets true.
                title.onEnter(i, count, 1f, lastIndex < i);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, lastIndex < i);
            }
        }
        lastIndex = position;
        // Without adjust mode the row scrolls to centre the chosen title. A 120px-wide title at
        // left 600 in a 400px scroll view scrolls to 460, and Math.max stops negative scrolls near
        // the start.
        if (!adjustMode && scrollView != null && position < count) {
            View child = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo(Math.max(0, child.getLeft() + child.getWidth() / 2 - scrollView.getWidth() / 2), 0);
        }
        // Snaps the indicator onto the selected title at offset 0 once bounds exist.
        if (indicator != null && !titleBounds.isEmpty()) {
            indicator.onPageScrolled(position, 0, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Only the indicator hears the scroll state; titles are not told.
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
