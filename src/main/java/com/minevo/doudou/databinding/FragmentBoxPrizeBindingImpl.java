/*
 * Keeps a swipe-to-refresh indicator and a recycler list in step with a list view model. Setting
 * the view model, or a change in any of its five observables, ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock and reruns only
 * the groups whose mask they touch. The refresh group needs the loading bit and the list group
 * needs any of the other four; both also run on the view-model and full-rebind bits.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.doudou.bindadapter.RvAdapter;

/**
 * Concrete binding for fragment_box_prize: the view model's loading flag drives the refresh
 * indicator, and its pages fill the list through RvAdapter.bindRvData. Local field slots 0 to 4
 * are loading, throwable, isLode, data and loadData.
 */
public class FragmentBoxPrizeBindingImpl extends FragmentBoxPrizeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns: slot 0 is the root, 1 the recycler
     * and 2 the refresh layout, which the constructor casts in that order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
    }

    /**
     * 0x1 loading, 0x2 throwable, 0x4 isLode, 0x8 data, 0x10 loadData, 0x20 view model, 0x40
     * click listener, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentBoxPrizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentBoxPrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots, ids 0 to 4, that updateRegistration uses in
        // executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[1]
                , (LinearLayout) bindings[0]
                , (SwipeRefreshLayout) bindings[2]
        );
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing replaces the initial -1, and 0x80 lies in both masks in
            // executeBindings, so the first pass binds everything.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 is the click listener and 17 the view model, as in the other bindings.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (17 == variableId) {
            setViewModel((BaseListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Stored only; the layout binds no click expression.
        this.clickListener = clickListener;
    }

    @Override
    public void setViewModel(@Nullable BaseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other field id or slot is ignored and returns false. Example: a change to data (slot
        // 3) sets 1 << 3 = 0x8, which is inside 0xbe but not 0xa1, so only the list group reruns.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseListViewModel viewModel = this.viewModel;
        // With no view model every observable is null, so the registrations below drop listeners
        // from an earlier model, the indicator stops, and the list gets null data, false, null and
        // a page size of 0.
        ObservableBoolean loading = viewModel == null ? null : viewModel.loading;
        ObservableField<Throwable> throwable = viewModel == null ? null : viewModel.throwable;
        ObservableBoolean isLode = viewModel == null ? null : viewModel.isLode;
        ObservableArrayList data = viewModel == null ? null : viewModel.data;
        ObservableArrayList loadData = viewModel == null ? null : viewModel.loadData;
        // 0xa1 is loading, view model and full rebind.
        if ((dirtyFlags & 0xa1L) != 0) {
            updateRegistration(0, (Observable) loading);
            this.swipeRefresh.setRefreshing(loading != null && loading.get());
        }
        // 0xbe is every bit except loading and the click listener. All four registrations are
        // renewed together because the single bindRvData call reads them all.
        if ((dirtyFlags & 0xbeL) != 0) {
            updateRegistration(1, (Observable) throwable);
            updateRegistration(2, (Observable) isLode);
            updateRegistration(3, data);
            updateRegistration(4, loadData);
            RvAdapter.bindRvData(this.recyclerView, data, loadData, isLode != null && isLode.get(),
                    throwable == null ? null : throwable.get(), viewModel == null ? 0 : viewModel.pageSize);
        }
    }
}
