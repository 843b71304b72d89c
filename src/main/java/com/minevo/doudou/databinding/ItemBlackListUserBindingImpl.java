/*
 * Binds a UserInfo to one black-list row: an avatar, two texts, and three images for gender, level
 * and charm. setUserInfo stores the user and marks it dirty, and invalidateAll marks everything
 * dirty; either way a rebind is requested. executeBindings then clears the flags under a lock,
 * reads the user's fields once, derives the formatted number text and the gender icon, and pushes
 * all values to the views through binding adapters. Only variable id 15 is understood.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public class ItemBlackListUserBindingImpl extends ListItemRoomBlackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id remove_operation is located by id and lands in slot 7 of the array
        // mapBindings fills; the constructor passes it as the last TextView.
        sViewsWithIds.put(R.id.remove_operation, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit so the binding starts out dirty; the constructor's invalidateAll then
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemBlackListUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slot 0 is the root LinearLayout, slots 1 to 6 the
        // views that receive data, slot 7 the remove_operation view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBlackListUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[1]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        // Clears the tags the data binding library used to find each bound view, so they hold no
        // leftover marker; the slot 7 view was found by id and is not touched.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.vipImage.setTag(null);
        this.sexImage.setTag(null);
        this.levelImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ageText.setTag(null);
        // Links this binding to the root view so the library can return it later for that view.
        setRootTag(root);
        // Makes the first executeBindings fill every view even if setUserInfo is never called, in
        // which case the null-user defaults apply.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 0x1 from setUserInfo or 0x2 from invalidateAll, counts as
            // pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x2 alone already makes executeBindings refresh
            // every view through mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted and routed to setUserInfo; a value of another type fails the
        // cast, and any other id returns false without changing state.
        if (15 == variableId) {
            setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        // The user is stored before the dirty bit is set, so the rebind that follows always reads
        // the new value.
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // Only schedules the work; the views change when executeBindings runs, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setUserInfo that lands during
        // this pass sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoAvatar = null;
        com.minevo.xchat_android_core.level.UserLevelVo userInfoUserLevelVo = null;
        java.lang.String userInfoUserLevelVoExperUrl = null;
        java.lang.String userInfoUserLevelVoCharmUrl = null;
        java.lang.String beanGetErbanKeyGetErbanValue = null;
        int userInfoGender = 0;
        boolean userInfoGenderMale = false;
        java.lang.String userInfoNick = null;
        android.graphics.drawable.Drawable beanGetErbanKeyGetErbanValueJavaLangObjectNullSexImageAndroidDrawableDrawableSexImageGetContextDrawableIconManSexImageAndroidDrawableDrawableIconWomenBooleanTrue = null;
        long userInfoErbanNo = 0;
        // Reads the field once so all views in this pass come from the same user even if it is
        // replaced meanwhile.
        UserInfo userInfo = this.mUserInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user every value keeps its default: avatar, nick and level stay null,
            // the number is 0 so the me_user_id text is formatted with 0, and gender 0 selects
            // icon_women.
            if (userInfo != null) {
                // read userInfo.avatar
                userInfoAvatar = userInfo.getAvatar();
                // read userInfo.erbanNo
                userInfoErbanNo = userInfo.getErbanNo();
                // read userInfo.gender
                userInfoGender = userInfo.getGender();
                // read userInfo.userLevelVo
                userInfoUserLevelVo = userInfo.getUserLevelVo();
                // read userInfo.nick
                userInfoNick = userInfo.getNick();
            }


            // read String.format(nameText.getResources().getString(R.string.me_user_id), userInfo.erbanNo)
            beanGetErbanKeyGetErbanValue = java.lang.String.format(this.nameText.getResources().getString(R.string.me_user_id), userInfoErbanNo);
            // read userInfo.gender == 1
            userInfoGenderMale = userInfoGender == 1;
            // The outer check already holds here; this records the chosen gender branch in the
            // local flags, 0x8 for gender 1 and 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoGenderMale) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Without a level object both URLs stay null and are still handed to setNomalUrl for
            // the two image views.
            if (userInfoUserLevelVo != null) {
                // read userInfo.userLevelVo.experUrl
                userInfoUserLevelVoExperUrl = userInfoUserLevelVo.getExperUrl();
                // read userInfo.userLevelVo.charmUrl
                userInfoUserLevelVoCharmUrl = userInfoUserLevelVo.getCharmUrl();
            }


            // read (userInfo.gender == 1) ? @drawable/icon_man : @drawable/icon_women
            beanGetErbanKeyGetErbanValueJavaLangObjectNullSexImageAndroidDrawableDrawableSexImageGetContextDrawableIconManSexImageAndroidDrawableDrawableIconWomenBooleanTrue = (userInfoGenderMale) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(sexImage.getContext(), R.drawable.icon_man)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(sexImage.getContext(), R.drawable.icon_women));
        }
        // Same mask as the computation above, so every value derived there is applied to the views
        // in this one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.minevo.doudou.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, userInfoAvatar);
            // nameText receives the formatted number string, not the nickname; the nick goes to
            // ageText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, beanGetErbanKeyGetErbanValue);
            // vipImage shows the charm URL while levelImage further down shows the exper URL.
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.vipImage, userInfoUserLevelVoCharmUrl);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sexImage, beanGetErbanKeyGetErbanValueJavaLangObjectNullSexImageAndroidDrawableDrawableSexImageGetContextDrawableIconManSexImageAndroidDrawableDrawableIconWomenBooleanTrue);
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.levelImage, userInfoUserLevelVoExperUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, userInfoNick);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): userInfo
//   flag 1 (0x2L): null
//   flag 2 (0x4L): (userInfo.gender == 1) is false
//   flag 3 (0x8L): (userInfo.gender == 1) is true
// flag mapping end
