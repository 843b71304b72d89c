/*
 * Binds a UserInfo to a user description row, filling only the avatar image and one text with the
 * user's nick; the tags view, description text and send text are merely exposed as fields.
 * setUserInfo stores the user and sets a dirty bit, invalidateAll sets another, and
 * executeBindings clears the bits under a lock and pushes the values through binding adapters.
 * Only variable id 15 is understood.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.ui.widget.TagsView;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public class ItemUserDescBindingImpl extends ListItemFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tags_view, 3);
        sViewsWithIds.put(R.id.tv_user_desc, 4);
        // These three views are found by id into slots 3 to 5 and receive no data from this class,
        // so their tags are left alone.
        sViewsWithIds.put(R.id.tv_send, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemUserDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the RelativeLayout root, 1 the avatar, 2 the text that
        // gets the nick, 3 to 5 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemUserDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (CircleImageView) bindings[1]
                , (TagsView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Only the views found through binding tags have them cleared; the three id-mapped views
        // were never tagged for binding.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.signText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough to refresh everything, since executeBindings acts on either bit
            // of mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and leave the binding unchanged; a non-UserInfo value fails the
        // cast.
        if (15 == variableId) {
            setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            // Set after the user is stored so the scheduled rebind sees the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock keeps a concurrent setUserInfo from
            // being lost; it sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoAvatar = null;
        java.lang.String userInfoNick = null;
        UserInfo userInfo = this.mUserInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user both values stay null and are still applied, so the avatar adapter
            // and signText receive null.
            if (userInfo != null) {
                // read userInfo.avatar
                userInfoAvatar = userInfo.getAvatar();
                // read userInfo.nick
                userInfoNick = userInfo.getNick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // signText shows the user's nick, not a signature.
            com.minevo.doudou.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, userInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signText, userInfoNick);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): userInfo
//   flag 1 (0x2L): null
// flag mapping end
