/*
 * Makes a ViewPager look endless. While there is any real item it reports Integer.MAX_VALUE pages
 * and maps each page to page mod real count. When data is set or changed and the pager sits on
 * page 0, it jumps the pager to a page near the middle of that range that maps to real item 0.
 * Views are cached by real position and reused when detached; the cache is dropped on every data
 * change.
 */
package com.minevo.doudou.ui.widget.pager;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.ui.widget.banner.BaseBanner;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    private BaseBanner viewPagerHolder;
    /**
     * Every view created since the last data change, each tagged with its real position.
     */
    private ArrayList<View> recycledViews = new ArrayList<>();

    /** viewPagerHolder is the banner whose pager this adapter is set on; resetPosition moves it. */
    public InfinitePagerAdapter(BaseBanner viewPagerHolder) {
        this.viewPagerHolder = viewPagerHolder;
    }

    private View obtainView(ViewGroup parent, int position) {
        for (View view : recycledViews) {
            // Reuses a view for this real position only if it is not attached, since one view
            // cannot be in two pages at once.
            if (((int)view.getTag()) == position && view.getParent() == null) {
                return view;
            }
        }

        View view = createView(parent, position);
        view.setTag(position);
        recycledViews.add(view);

        return view;
    }

    // Start in the middle of the virtual range so the pager can be swiped both ways
    private void resetPosition() {
        ViewPager pager = viewPagerHolder.getViewPager();

        // Jumps only from page 0, so a refresh after the user has swiped keeps the current page.
        if (pager.getCurrentItem() == 0 && getRealCount() > 0) {
            int position = Integer.MAX_VALUE / 2;
            // Rounds down to a multiple of the real count so the page maps to item 0; with 4
            // items, 1073741823 becomes 1073741820.
            setViewPagerItem(position - position % getRealCount());
        }
    }

    /**
     * Writes the ViewPager field mCurItem by reflection. On failure only the stack trace is printed
     * and the pager stays at item 0.
     */
    private void setViewPagerItem(int position) {
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            // Writes the field directly, so no scroll or page-change callback runs.
            field.set(viewPagerHolder.getViewPager(), position);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Deprecated
    @Override
    public final int getCount() {
        if (getRealCount() > 0) {
            return Integer.MAX_VALUE;
        }

        // When getRealCount is 0 or less, this returns it unchanged.
        return getRealCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual page to a real index; for example, page 1073741821 with 4 items is item
        // 1.
        View view = obtainView(container, position % getRealCount());
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the cache before the pager rebuilds its pages, so stale views are not reused.
        recycledViews.clear();

        // Runs before the super call, so the pager rebuilds around the reset page.
        resetPosition();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);

        // Also repositions the pager each time an observer is registered.
        resetPosition();
    }

    public abstract View createView(ViewGroup container, int position);

    public abstract int getRealCount();
}
