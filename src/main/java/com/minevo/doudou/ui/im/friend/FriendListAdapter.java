/*
 * Binds one UserInfo row in the friend list. A bound row shows a description with a fixed fallback
 * text, a send button whose visibility follows showSend, a tag view and an avatar that may open
 * the user's profile. showSend and listType are set by the owning screen and decide whether the
 * avatar tap does anything.
 */
package com.minevo.doudou.ui.im.friend;

import com.minevo.xchat_android_core.auth.AuthModel;

import android.text.TextUtils;
import android.view.View;

import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.databinding.ListItemFriendBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.doudou.ui.widget.TagsView;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.AccountConverter;

public class FriendListAdapter extends BaseAdapter<UserInfo> {

    private boolean showSend;
    private int listType;

    public FriendListAdapter(int layoutResId, int bindingVariableId) {
        super(layoutResId, bindingVariableId);
    }

    private void openUserInfo(UserInfo info, View v) {
        // Tapping your own avatar does nothing. For another user the profile opens only when the
        // send button is hidden and the list type is not 4.
        if (info != null && AuthModel.get().getCurrentUid() != info.getUid()) {
            if (!showSend && listType != 4) {
                UserProfileLauncher.openUserProfile(mContext, AccountConverter.toLong(String.valueOf(info.getUid())));
            }
        }
    }

    @Override
    protected void convert(BindingViewHolder holder, UserInfo info) {
        // The base class does the data-binding work. This override adds click handling, text and
        // tags on top.
        super.convert(holder, info);

        ((ListItemFriendBinding) holder.getBinding()).avatarImage.setOnClickListener(v -> openUserInfo(info, v));
        // addOnClickListener routes taps on the send button to the adapter's item-child click
        // listener rather than to a listener set here.
        holder.setVisible(R.id.tv_send, showSend)
                .addOnClickListener(R.id.tv_send);
        // An empty or null description is replaced by a fixed placeholder text.
        holder.setText(R.id.tv_user_desc, TextUtils.isEmpty(info.getUserDesc()) ?
                                                  "这个家伙很懒,什么也没留下~" : info.getUserDesc());
        ((TagsView) holder.getView(R.id.tags_view))
                .setGenderAndAge(info.getGender(), info.getBirth())
                .setOfficial(info.getDefUser() == 2)
                .setNewUser(info.isNewUser())
                .setTags(info.getUserTagList());
    }

    public void setShowSend(boolean showSend) {
        this.showSend = showSend;
    }

    public void setListType(int type) {
        this.listType = type;
    }

}
