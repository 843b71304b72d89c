/*
 * Data-binding holder for the activity_bills layout, with final references to a title bar, two
 * image views, a plain View, a swipe-refresh container, a recycler view and a time TextView. It
 * declares no variables, so after inflate the caller drives the screen directly through these
 * fields.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class BillsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDate;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTime;

    /**
     * Only stores the given views. Their order must match how the subclass passes them.
     */
    protected BillsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDate,
            ImageView ivTop, View line, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            TitleBar titleBar, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDate = ivDate;
        this.ivTop = ivTop;
        this.line = line;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.tvTime = tvTime;
    }

    @NonNull
    @Deprecated
    public static BillsBinding inflateWithOwner(@NonNull LayoutInflater inflater, @Nullable Object viewModel) {
        // Inflates with no parent and no attachment using the given component. inflate passes
        // DataBindingUtil's default one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bills, null, false, viewModel);
    }

    @NonNull
    public static BillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithOwner(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
