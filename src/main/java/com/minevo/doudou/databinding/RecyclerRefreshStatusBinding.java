/*
 * Binds a list view model to a swipe-to-refresh list inside a status layout, and uses a long of
 * dirty bits to decide which views to update. Setting the view model, a change in one of its five
 * observed fields, or invalidateAll each sets a bit and requests a rebind. executeBindings later
 * takes and clears the bits under a lock, re-reads the model, re-registers the observers and
 * pushes the values to the views. The loading flag drives only the refresh spinner, while
 * throwable, data, loadData, isLode and pageSize all go together to RvAdapter.bindRvData.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.bindadapter.RvAdapter;
import com.minevo.doudou.common.widget.StatusLayout;

public class RecyclerRefreshStatusBinding extends RecyclerRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final StatusLayout statusLayout;
    /**
     * Bits: 0x1 loading, 0x2 throwable, 0x4 data, 0x8 loadData and 0x10 isLode changed; 0x20 view
     * model replaced; 0x40 full invalidation.
     */
    private long mDirtyFlags;

    public RecyclerRefreshStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of bindings is the status layout root, 1 the refresh layout and 2 the recycler
        // view; 5 is the number of observable slots this binding registers, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        mDirtyFlags = -1L;
        this.statusLayout = (StatusLayout) bindings[0];
        // Clears the binding tags on the mapped views, then tags the root so that the root is
        // linked to this binding.
        this.statusLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // The -1 set above is replaced here with 0x40, so the first executeBindings pushes every
        // value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so these case
        // numbers must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelThrowable((androidx.databinding.ObservableField<java.lang.Throwable>) object, fieldId);
            case 2 :
                return onChangeModelData((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 3 :
                return onChangeModelLoadData((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 4 :
                return onChangeModelIsLode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelThrowable(androidx.databinding.ObservableField<java.lang.Throwable> ModelThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelData(androidx.databinding.ObservableArrayList<java.lang.Object> ModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoadData(androidx.databinding.ObservableArrayList<java.lang.Object> ModelLoadData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsLode(androidx.databinding.ObservableBoolean ModelIsLode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
        // rejected by returning false.
        if (16 == variableId) {
            setViewModel((com.minevo.doudou.base.BaseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.minevo.doudou.base.BaseListViewModel ViewModel) {
        // The field is assigned outside the lock and the dirty bit inside it; requestRebind
        // schedules executeBindings rather than running the bindings at once.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLode = false;
        androidx.databinding.ObservableBoolean ModelLoading = null;
        boolean ModelLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.Throwable> ModelThrowable = null;
        java.lang.Throwable ModelThrowableGet = null;
        androidx.databinding.ObservableArrayList<java.lang.Object> ModelData = null;
        androidx.databinding.ObservableArrayList<java.lang.Object> ModelLoadData = null;
        int pageSize = 0;
        com.minevo.doudou.base.BaseListViewModel ViewModel = viewModel;
        androidx.databinding.ObservableBoolean ModelIsLode = null;

        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x61 is 0x40 | 0x20 | 0x1, so loading is re-read only after a full invalidation,
                // a new view model or a loading change. For example flags 0x1 pass here, but 0x1 &
                // 0x7e is 0, so the list is not rebound.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.loading
                        ModelLoading = ViewModel.loading;
                    }
                    // Registering slot 0 moves the observer to the current model's loading field,
                    // so a replaced model's field is no longer watched; with no model,
                    // ModelLoading stays null.
                    updateRegistration(0, ModelLoading);

                    if (ModelLoading != null) {
                        // read ViewModel.loading.get()
                        ModelLoadingGet = ModelLoading.get();
                    }
                }
                // 0x7e is every bit except 0x1, so any list-related change re-reads all five list
                // inputs together.
                if ((dirtyFlags & 0x7eL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.throwable
                        ModelThrowable = ViewModel.throwable;
                        // read ViewModel.data
                        ModelData = ViewModel.data;
                        // read ViewModel.loadData
                        ModelLoadData = ViewModel.loadData;
                        // read ViewModel.isLode
                        ModelIsLode = ViewModel.isLode;
                        // read ViewModel.pageSize
                        pageSize = ViewModel.pageSize;
                    }
                    updateRegistration(1, ModelThrowable);
                    updateRegistration(2, ModelData);
                    updateRegistration(3, ModelLoadData);
                    updateRegistration(4, ModelIsLode);

                    // read ViewModel.throwable.get()
                    ModelThrowableGet = ModelThrowable != null ? ModelThrowable.get() : null;
                    // read ViewModel.isLode.get()
                    isLode = ModelIsLode != null ? ModelIsLode.get() : false;
                }
        }
        if ((dirtyFlags & 0x7eL) != 0) {
            // Runs only when a list bit is set; with no view model it receives null lists, a null
            // throwable, false and a pageSize of 0.
            RvAdapter.bindRvData(this.recyclerView, ModelData, ModelLoadData, isLode, ModelThrowableGet, pageSize);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Defaults to false when the model or its loading field is null, which stops the
            // spinner.
            this.swipeRefreshLayout.setRefreshing(ModelLoadingGet);
        }
    }
}
