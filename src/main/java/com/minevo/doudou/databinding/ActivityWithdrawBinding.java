/*
 * Binds the withdraw screen's layout. A static table assigns each view with an id a slot,
 * mapBindings fills a 14-slot array from the inflated root, and the private constructor hands the
 * slots to WithdrawBinding while keeping slot 0 as the root LinearLayout. No variables or
 * observable fields are wired, so the dirty-flag cycle only tracks whether a rebind was requested.
 * invalidateAll sets one bit and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public class ActivityWithdrawBinding extends WithdrawBinding  {

    /**
     * Null because no included layouts exist, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view id to slot index in the bindings array. Index 0 is left for the root, which is
        // why slots start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_withdraw_channel, 2);
        sViewsWithIds.put(R.id.rb_channel_unionpay, 3);
        sViewsWithIds.put(R.id.rb_channel_alipay, 4);
        sViewsWithIds.put(R.id.rl_bind_account, 5);
        sViewsWithIds.put(R.id.tv_bind_tips, 6);
        sViewsWithIds.put(R.id.tv_bind_account, 7);
        sViewsWithIds.put(R.id.tv_bind_info, 8);
        sViewsWithIds.put(R.id.tv_diamondNum_withdraw, 9);
        sViewsWithIds.put(R.id.tv_diamondNums, 10);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
        sViewsWithIds.put(R.id.btn_withdraw, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: slot 0 for the root plus the 13 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the parent constructor's parameter order, not slot order; e.g.
        // slot 13 (btn_withdraw) goes first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (RadioGroup) bindings[2]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[3]
            , (RecyclerView) bindings[11]
            , (RelativeLayout) bindings[5]
            , (TitleBar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carries so that setRootTag can store this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests a rebind, so a pending rebind exists from
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so it is assigned rather than OR-ed in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writers hold, so a rebind request from another
        // thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever invalidates this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
