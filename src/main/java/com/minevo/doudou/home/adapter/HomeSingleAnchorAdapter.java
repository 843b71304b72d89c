/*
 * Two-layout list of single-anchor rooms. Rooms flagged top use the top layout (view type 0). The
 * rest use the regular layout (type 1) and get a randomly chosen background. Both show
 * description, nickname, title, tag and avatar, and tapping a row opens the room through
 * AVRoomActivity.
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

public class HomeSingleAnchorAdapter extends BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Indexed 0 to 4 by the random pick in convert, so its length must stay 5.
     */
    private final int[] backgroundResIds = new int[]{
            R.drawable.bg_home_single_anchor_type0,
            R.drawable.bg_home_single_anchor_type1,
            R.drawable.bg_home_single_anchor_type2,
            R.drawable.bg_home_single_anchor_type3,
            R.drawable.bg_home_single_anchor_type4
    };

    public HomeSingleAnchorAdapter() {
        // Starts with no data; items arrive later through the adapter's data setters.
        super(null);
        addItemType(0, R.layout.item_home_single_anchor_top);
        addItemType(1, R.layout.item_home_single_anchor);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        if (item == null) return;

        if (helper.getItemViewType() == 1) {
            // random background out of the five
            int index = (int) (Math.random() * 100 / 20);
            helper.itemView.setBackgroundResource(backgroundResIds[index]);
        }

        TextView roomDescView = helper.getView(R.id.tv_room_desc);
        // An empty description shows a fixed placeholder phrase.
        roomDescView.setText(TextUtils.isEmpty(item.getRoomDesc()) ? "正在聊一些悄悄话" : item.getRoomDesc());
        helper.setText(R.id.tv_nickname, item.getNick());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_tag, item.getRoomTag());

        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), avatarView);

        helper.itemView.setOnClickListener(v -> onRoomClick(item, v));
    }

    private void onRoomClick(HomeRoom room, View v) {
        // Opens the room by the owner uid stored on the HomeRoom.
        AVRoomActivity.startRoomDefault(mContext, room.getUid());
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Also decides which layout addItemType maps to the position.
        return mData.get(position).isTop() ? 0 : 1;
    }
}
