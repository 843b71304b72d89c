/*
 * Declares the two views and the list view model that subclasses bind for
 * fragment_rexylerview_bind, plus helpers that inflate that layout. inflate passes the default
 * binding component to inflateInternal, which inflates with no parent and casts the result to this
 * type.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class RecyclerViewFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Set by subclass implementations of setViewModel; protected so that their binding code can
     * read it.
     */
    protected com.minevo.doudou.base.BaseListViewModel viewModel;

    protected RecyclerViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Deprecated @NonNull
    public static RecyclerViewFragmentBinding inflateInternal(
    @NonNull LayoutInflater inflater,@Nullable Object component) {
        // The cast holds only if that layout maps to a subclass of this type.
        return (RecyclerViewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rexylerview_bind
            , null, false, component);
    }

    @NonNull
    public static RecyclerViewFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable com.minevo.doudou.base.BaseListViewModel viewModel);

}
