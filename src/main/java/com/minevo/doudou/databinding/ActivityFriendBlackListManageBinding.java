/*
 * Holds the views of the friend black-list management layout, an ImageView and a RecyclerView, as
 * final fields set once by a subclass constructor. The static inflate methods ask the data binding
 * library to inflate the layout and build the matching concrete binding, which is returned cast to
 * this type.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;

public abstract class ActivityFriendBlackListManageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvBlackList;

    protected ActivityFriendBlackListManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   ImageView ivBack, RecyclerView rvBlackList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvBlackList = rvBlackList;
    }

    @NonNull
    public static ActivityFriendBlackListManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil currently holds as its default, so callers that
        // pass none still bind through the same component as the rest of the app.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFriendBlackListManageBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                                       @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // view hierarchy itself.
        return (ActivityFriendBlackListManageBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_friend_black_list_manage, null, false, component);
    }
}
