/*
 * Abstract data-binding base for the box prize list layout. It holds a recycler view, a linear
 * layout and a swipe refresh layout, plus two bindable variables: a click listener and a
 * BaseListViewModel. Subclasses implement the setters that store those variables. The inflate
 * methods inflate R.layout.fragment_box_prize without a parent, using the default or a given
 * binding component.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseListViewModel;

public abstract class FragmentBoxPrizeBinding extends ViewDataBinding {

    public @NonNull
    final RecyclerView recyclerView;
    public @NonNull
    final LinearLayout linearLayout;
    public @NonNull
    final SwipeRefreshLayout swipeRefresh;
    /**
     * Protected so subclass setters can store the values here; both variables may be null.
     */
    protected @Nullable
    View.OnClickListener clickListener;
    protected @Nullable
    com.minevo.doudou.base.BaseListViewModel viewModel;

    /**
     * The three views are assigned once here and are final, so a binding never switches to other
     * view instances.
     */
    protected FragmentBoxPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, LinearLayout linearLayout,
        SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable BaseListViewModel viewModel);

    /**
     * Forwards to the deprecated overload with DataBindingUtil's default component.
     */
    public static @NonNull
    FragmentBoxPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull
    FragmentBoxPrizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attach false returns a detached root, so the caller must add it to a
        // container itself.
        return inflateInternal(inflater, R.layout.fragment_box_prize,
            null, false, bindingComponent);
    }
}
