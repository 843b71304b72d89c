/*
 * Two-layout list of single-anchor rooms for a "more" list. Top rooms use view type 0 and the
 * others type 1, each with its own layout. Rows show description, nickname, title, tag and avatar,
 * and a tap opens the room by its uid. Unlike HomeSingleAnchorAdapter, it leaves item backgrounds
 * as the layouts define them.
 */
package com.minevo.doudou.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.home.bean.HomeRoom;

public class SingleAnchorListAdapter extends BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder> {

    public SingleAnchorListAdapter() {
        // Created empty; data is supplied later through the adapter's data setters.
        super(null);
        addItemType(0, R.layout.item_home_single_anchor_more_top);
        addItemType(1, R.layout.item_home_single_anchor_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        if (item == null) return;

        TextView roomDescView = helper.getView(R.id.tv_room_desc);
        // An empty description is replaced by a fixed placeholder phrase.
        roomDescView.setText(TextUtils.isEmpty(item.getRoomDesc()) ? "正在聊一些悄悄话" : item.getRoomDesc());
        helper.setText(R.id.tv_nickname, item.getNick());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_tag, item.getRoomTag());

        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), avatarView);

        helper.itemView.setOnClickListener(v -> onRoomClick(item, v));
    }

    private void onRoomClick(HomeRoom room, View v) {
        // Starts the room activity with the HomeRoom's uid.
        AVRoomActivity.startRoomDefault(mContext, room.getUid());
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Top rooms map to type 0, the top layout registered in the constructor.
        return mData.get(position).isTop() ? 0 : 1;
    }
}
