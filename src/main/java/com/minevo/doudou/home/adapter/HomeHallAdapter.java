/*
 * Binds chat-hall message rows: sender nickname, avatar and message text. Type 1 messages are
 * rendered with emoticons, while empty or other-type messages show an "unsupported message" tip.
 * Taps on the avatar and on the whole row are registered as child clicks. They are handled by
 * whoever sets the adapter's item-child click listener.
 */
package com.minevo.doudou.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.public_chat_hall.bean.HomeHallMsgInfo;

/**
 * 消息的适配器
 */
public class HomeHallAdapter extends BaseQuickAdapter<HomeHallMsgInfo, BaseViewHolder> {

    public HomeHallAdapter() {
        super(R.layout.item_radio_dating_adapter2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHallMsgInfo item) {
        helper.setText(com.mango.yinbaoplay.R.id.message_item_nickname, item.getNick());

        TextView msgTextView = helper.getView(com.mango.yinbaoplay.R.id.tv_content);
        // An empty content shows the tip whatever the message type is.
        if (TextUtils.isEmpty(item.getContent())) {
            msgTextView.setText(msgTextView.getResources().getText(R.string.not_support_message_tip));
        } else {
            // Only type 1 is rendered as text; other types show the unsupported-message tip.
            switch (item.getMessageType()) {
                case 1:
                    // Removes every ASCII space before emoticon replacement; for example "a b c"
                    // becomes "abc". Other whitespace is kept.
                    String formart = item.getContent().toString().replaceAll(" ", "");
                    // Emoticons are scaled to 0.40 of the text size.
                    msgTextView.setText(MoonUtil.replaceEmoticons(mContext, formart, 0.40f, 0));
                    break;
                default:
                    msgTextView.setText(msgTextView.getResources().getText(R.string.not_support_message_tip));
                    break;
            }
        }
        ImageView avatar = helper.getView(R.id.send_avatar);
        String senderAvatar = item.getSenderAvatar();
        ImageLoader.loadAvatar(mContext, senderAvatar, avatar);

        // These ids are reported through BaseQuickAdapter's item-child click callback, not handled
        // here.
        helper.addOnClickListener(R.id.send_avatar);
        helper.addOnClickListener(R.id.rl_item_message);
    }
}
