/*
 * Pager adapter that caches page views by position and reuses the view for a position whenever
 * that view is detached. It calls onItemShown each time a page is added. A data change clears the
 * cache and, through POSITION_NONE, makes the pager rebuild every page.
 */
package com.minevo.doudou.ui.widget.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Every view made since the last data change, each tagged with its position.
     */
    private ArrayList<View> recycledViews = new ArrayList<>();

    private View obtainView(ViewGroup parent, int position) {
        for (View view : recycledViews) {
            // A cached view is reused only for the same position, and only when it has no parent.
            if (((int)view.getTag()) == position && view.getParent() == null) {
                return view;
            }
        }

        View view = createView(parent, position);
        view.setTag(position);
        recycledViews.add(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(container, position);
        container.addView(view);
        // Runs for new and reused views alike, so subclasses can refresh a page's content here.
        onItemShown(view, position);

        return view;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onItemShown(View view, int position) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before the super call, so rebuilt pages get fresh views from createView.
        recycledViews.clear();
        super.notifyDataSetChanged();
    }

    public abstract View createView(ViewGroup parent, int position);
}
