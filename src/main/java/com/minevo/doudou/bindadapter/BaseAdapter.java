/*
 * Adapts a list for BaseQuickAdapter with data-binding rows: getItemView inflates each row through
 * DataBindingUtil and tags its root with the binding, and convert sets each item into the binding
 * variable whose id came from the constructor.
 */
package com.minevo.doudou.bindadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    private int brid;
    private int[] clickIds;

    public BaseAdapter(int layoutResId, int brid){
        this(layoutResId, brid, null);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, layoutResId, parent, false);
        // A layout without data binding yields no binding, so it falls back to plain inflation.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public BaseAdapter(int layoutResId, int brid, int[] clickIds) {
        super(layoutResId);
        this.clickIds = clickIds;
        this.brid = brid;
    }

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(brid, item);
        // Applies the binding immediately, so a recycled row shows its new item within this bind
        // pass.
        binding.executePendingBindings();
    }
}
