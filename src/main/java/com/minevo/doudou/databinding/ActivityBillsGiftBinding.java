/*
 * Holds direct references to the nine views of the bills-gift layout and inflates that layout
 * through the data binding library. The concrete subclass finds the views and passes them to the
 * protected constructor, which stores each one in a public final field so screen code can reach
 * them without findViewById. inflate supplies the default binding component and hands off to
 * inflateInternal. That call inflates with no parent and without attaching, so the caller must add
 * the root itself, for example with setContentView(binding.getRoot()).
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class ActivityBillsGiftBinding extends ViewDataBinding {
    public final android.widget.ImageView ivDate;
    public final android.widget.ImageView ivGoToday;
    public final android.view.View line;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final com.minevo.doudou.base.TitleBar titleBar;
    public final android.widget.TextView tvGoldNum;
    public final android.widget.TextView tvTime;
    public final android.view.View viewLine;
    /**
     * _localFieldCount is the number of observable fields the base class tracks. The
     * implementation passes 0. The view arguments must arrive in the same order as the fields they
     * fill.
     */
    protected ActivityBillsGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDate
        , android.widget.ImageView ivGoToday
        , android.view.View line
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , com.minevo.doudou.base.TitleBar titleBar
        , android.widget.TextView tvGoldNum
        , android.widget.TextView tvTime
        , android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDate = ivDate;
        this.ivGoToday = ivGoToday;
        this.line = line;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.tvGoldNum = tvGoldNum;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }
    //binding inflate
    @Deprecated
    public static ActivityBillsGiftBinding inflateInternal(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bills_gift, null, false, component);
    }
    public static ActivityBillsGiftBinding inflate(LayoutInflater inflater) {
        // getDefaultComponent returns the component set app-wide through DataBindingUtil, or null
        // if none was set.
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
