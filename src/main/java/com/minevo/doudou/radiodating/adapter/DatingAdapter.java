/*
 * Binds broadcast messages into list rows. Each row shows the message text with its spaces removed
 * and emoticons rendered, the sender's nickname and a rounded avatar. Tapping the row enters the
 * sender's room through enterRoom, while avatar taps go to the adapter's child-click listener. Any
 * exception while binding is caught and printed, which can leave a row only partly filled.
 */
package com.minevo.doudou.radiodating.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage;
import com.minevo.xchat_android_core.statistic.StatUtil;
import app.common.util.DisplayUtils;

public class DatingAdapter extends BaseQuickAdapter<BroadCastMessage, BaseViewHolder> {

    public DatingAdapter() {
        super(R.layout.item_radio_dating_adapter);


    }

    @Override
    protected void convert(BaseViewHolder helper, final BroadCastMessage item) {
        try {
            String unsensitiveText = item.text.replaceAll(" ", "");
            helper.<TextView>getView(com.mango.yinbaoplay.R.id.tv_content).setText(MoonUtil.replaceEmoticons(mContext, unsensitiveText, 0.4F, 0));
            helper.setText(R.id.tv_room_nick, item.nick);
            ImageView idAvatarIv = helper.getView(R.id.send_avatar);
            // The default cover shows while the avatar loads, and the corners are rounded by 6 dp
            // converted to pixels.
            ImageLoader.loadRoundedWithPlaceholder(mContext, item.avatar, idAvatarIv, R.drawable.default_cover, DisplayUtils.dp2px(mContext, 6.0F));
            helper.itemView.setOnClickListener(v -> {
                enterRoom(item, v);
            });
            // Registering the avatar as a child view sends its taps to the adapter's item-child
            // listener instead of the row listener.
            helper.addOnClickListener(R.id.send_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 进入房间
     */
    private void enterRoom (BroadCastMessage broadCastMessage, View view) {
        // A room id of zero or less leaves the tap without effect; otherwise the sender's nick and
        // uid go along with the room id.
        if (broadCastMessage.roomId > 0) {
            StatUtil.onEvent("radiodatingpage_room",
                                      "广播交友主页-进入广播交友普通房间");
            AVRoomActivity.startRoomFrom(mContext, broadCastMessage.roomId, 4, broadCastMessage.nick, broadCastMessage.uid);
        }
    }
}
