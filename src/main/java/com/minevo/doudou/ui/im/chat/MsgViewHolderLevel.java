/*
 * Renders a level-up chat message from a LevelUpAttachment: inflateContentView looks up the icon,
 * text and container views, then bindContentView picks one of two displays by the attachment's
 * getSecond() code. Code 241 shows the level icon and level text, code 242 shows the charm icon
 * and charm text, and each sets a container click that opens a web page for the current user id.
 */
package com.minevo.doudou.ui.im.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.im.custom.bean.LevelUpAttachment;

public class MsgViewHolderLevel extends MsgViewHolderBase {
    private ImageView avatar;
    private LinearLayout container;
    private TextView giftName;

    public MsgViewHolderLevel(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        LevelUpAttachment levelUpAttachment = (LevelUpAttachment) message.getAttachment();
        // Any other code leaves the views and the click listener as they were.
        if (levelUpAttachment.getSecond() == 241) {
            avatar.setImageResource(R.drawable.ic_chat_level);
            giftName.setText("恭喜您的音宝等级已到达"+levelUpAttachment.levelName);
            container.setOnClickListener((view)->{
                // The URL is built on each click, so it carries the uid logged in at click time;
                // for example uid 1001 gives ".../level/index.html?uid=1001" after the base URL.
                CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "/haitang/modules/level/index.html?uid=" + AuthModel.get().getCurrentUid());
            });
        } else if (levelUpAttachment.getSecond() == 242) {
            avatar.setImageResource(R.drawable.ic_chat_charm_level);
            giftName.setText("恭喜您的魅力等级已到达"+levelUpAttachment.levelName);
            container.setOnClickListener((view)->{
                CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "/haitang/modules/level/charm.html?uid=" + AuthModel.get().getCurrentUid());
            });
        }
    }

    @Override
    protected void inflateContentView() {
        avatar = (ImageView) findViewById(R.id.avatar);
        container = (LinearLayout) findViewById(R.id.layout_container);
        giftName = (TextView) findViewById(R.id.gift_name);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_level;
    }
}
