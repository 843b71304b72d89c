/*
 * Binds the anchor tab fragment to its layout. The constructor fills mRadioGroup and mViewPager
 * with required, type-checked views and routes clicks on the week and month tab views to
 * onViewClick. unbind clears both the fields and the listeners, and may be called only once.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

/**
 * 主播榜Fragment的视图绑定
 *
 */
public class RoomRankAnchorTabFragment_ViewBinding implements Unbinder {
    /**
     * Fragment对象
     */
    private RoomRankAnchorTabFragment target;
    /**
     * 本周Button对象
     */
    private View weekTabView;
    /**
     * 本月Button对象
     */
    private View monthTabView;

    /**
     * 构造函数
     *
     * @param target Fragment对象
     * @param source VIew对象
     */
    public RoomRankAnchorTabFragment_ViewBinding(final RoomRankAnchorTabFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong class, makes the lookup throw with the field named
        // in the message, so the layout must hold these ids with these types.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_room_rank_inside_room_sub, "field 'mRadioGroup'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_room_rank, "field 'mViewPager'", ViewPager.class);
        // The tab views are not fragment fields; they are held here only so that unbind can remove
        // their listeners.
        View view = Utils.findRequiredView(source, R.id.tv_room_rank_week_tab, "method 'onViewClick'");
        this.weekTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // 调用onViewClick
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_room_rank_month_tab, "method 'onViewClick'");
        this.monthTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // 调用onViewClick
                target.onViewClick(view);
            }
        });
    }

    /**
     * 回收
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            // 抛出异常
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            RoomRankAnchorTabFragment target = this.target;
            // Nulling target before the fields means a repeated unbind reaches the check above and
            // throws.
            this.target = null;
            target.mRadioGroup = null;
            target.mViewPager = null;
            // 取消注册对象
            this.weekTabView.setOnClickListener(null);
            this.weekTabView = null;
            this.monthTabView.setOnClickListener(null);
            this.monthTabView = null;
        }
    }
}
