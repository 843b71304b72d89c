/*
 * Hosts a ViewPager that fills the layout plus an optional hint view pinned to the bottom, and
 * turns pages on a timer. Counts come from the adapter's real count when it is an
 * InfinitePagerAdapter, otherwise from its plain count, and the hint shows the pager position
 * modulo that count. Auto-play is one self-reposting task on this view's message queue; each start
 * removes any pending copy first, and detaching stops it.
 */
package com.minevo.doudou.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.ui.widget.indicator.Indicator;
import com.minevo.doudou.ui.widget.pager.InfinitePagerAdapter;

/**
 * A pager of banner pages with a page hint (dots) at the bottom; it turns the page by itself every
 * play delay while attached and showing more than one page.
 */
public class BaseBanner extends RelativeLayout {

    private final ViewPager viewPager;
    private View hintView;
    private int hintLeft, hintTop, hintRight, hintBottom;
    private int playDelay = 3000;
    private int animationDuration;
    private PagerAdapter adapter;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Each run advances one page with animation and reposts itself; an infinite adapter
            // takes the next index as is, otherwise it wraps, e.g. page 2 of 3 goes to 3 % 3 = 0.
            // Once the count is one or less or the delay is not positive, it stops reposting.
            if (getRealCount() > 1 && playDelay > 0) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(adapter instanceof InfinitePagerAdapter ? next : next % adapter.getCount(), true);
                postDelayed(this, playDelay);
            }
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the pager save and restore its state within the view hierarchy.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The count check keeps the modulo from dividing by zero.
                if (hintView instanceof Indicator && getRealCount() > 0) {
                    ((Indicator) hintView).setCurrent(position % getRealCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private int getRealCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    public void setAdapter(PagerAdapter adapter) {
        // The field is set first because setupHint and startAutoPlay read the count through it.
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        setupHint();
        startAutoPlay();
    }

    /** The page hint; a View that is also an Indicator. */
    public void setHintView(Indicator hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        // The Indicator must also be a View, or this cast throws.
        hintView = (View) hint;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // Padding stored earlier by setHintPadding carries over to each new hint.
        hintView.setPadding(hintLeft, hintTop, hintRight, hintBottom);
        addView(hintView, lp);
        setupHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintLeft = left;
        hintTop = top;
        hintRight = right;
        hintBottom = bottom;
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    private void setupHint() {
        if (hintView instanceof Indicator) {
            ((Indicator) hintView).setup(getRealCount(), 1);
            if (getRealCount() > 0) {
                ((Indicator) hintView).setCurrent(viewPager.getCurrentItem() % getRealCount());
            }
        }
    }

    /** Milliseconds between two pages; zero or less stops turning. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        // Restarting reschedules with the new delay and drops the turn timed with the old one.
        startAutoPlay();
    }

    /** Duration of a page turn, in milliseconds. */
    public void setAnimationDurtion(int duration) {
        this.animationDuration = duration;
    }

    public void startAutoPlay() {
        removeCallbacks(playTask);
        if (playDelay > 0 && getRealCount() > 1) {
            postDelayed(playTask, playDelay);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(playTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping first keeps the task from firing after the view leaves the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
