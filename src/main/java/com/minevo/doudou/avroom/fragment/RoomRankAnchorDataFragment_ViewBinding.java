/*
 * Binds the week and month star ranking data fragment to its layout. The constructor looks up the
 * required views by id and stores the tab container in the fragment's llTabs field. It also routes
 * clicks on the week and month tab views to the fragment's onViewClick, and unbind reverses all of
 * this and may be called only once.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

/**
 * 周星榜、月星榜数据展示Fragment的视图绑定
 *
 */
public class RoomRankAnchorDataFragment_ViewBinding implements Unbinder {
    /**
     * Fragment对象
     */
    private RoomRankAnchorDataFragment target;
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
    public RoomRankAnchorDataFragment_ViewBinding(final RoomRankAnchorDataFragment target, View source) {
        this.target = target;

        target.llTabs = Utils.findRequiredView(source, R.id.ll_tabs, "field 'llTabs'");
        // Both tabs share one handler, and onViewClick tells them apart by the clicked view's id;
        // the debouncing listener collapses rapid repeat clicks into one.
        View view = Utils.findRequiredView(source, R.id.tv_room_rank_week_tab, "method 'onViewClick'");
        this.weekTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用onViewClick
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_room_rank_month_tab, "method 'onViewClick'");
        this.monthTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用onViewClick
                target.onViewClick(v);
            }
        });
    }

    /**
     * 回收
     */
    @Override
    public void unbind() {
        // 判断target是否为空
        if (this.target == null) {
            // 抛出异常
            throw new IllegalStateException("Bindings already cleared.");
        }
        RoomRankAnchorDataFragment target = this.target;
        // Clearing target before the other fields makes a second unbind hit the check above and
        // throw, instead of touching the views again.
        this.target = null;
        target.llTabs = null;
        // 取消注册对象
        this.weekTabView.setOnClickListener(null);
        this.weekTabView = null;
        // Removing the click listeners drops the anonymous classes that hold a reference to the
        // fragment.
        this.monthTabView.setOnClickListener(null);
        this.monthTabView = null;
    }
}
