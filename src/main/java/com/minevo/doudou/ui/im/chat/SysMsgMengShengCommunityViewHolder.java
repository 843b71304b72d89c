/*
 * Shows a community system message with title, text, time and a rounded cover image, and routes
 * taps through JumpHelper. bindContentView fills the views only when the attachment is a
 * SysMsgMengShengCommunityAttachment, storing it for onClick; the container is disabled when
 * routerType is 0 so it accepts no taps, otherwise enabled. onClick acts only for the container id
 * and a stored attachment.
 */
package com.minevo.doudou.ui.im.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.RectRoundImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengCommunityAttachment;

public class SysMsgMengShengCommunityViewHolder extends MsgViewHolderBase implements View.OnClickListener {


    private LinearLayout layout;
    private TextView title;
    private TextView content;
    private TextView time;
    private RectRoundImageView imageView;
    private SysMsgMengShengCommunityAttachment communityAttachment;

    public SysMsgMengShengCommunityViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        MsgAttachment attachment = this.message.getAttachment();

        if (attachment instanceof SysMsgMengShengCommunityAttachment) {

            communityAttachment = (SysMsgMengShengCommunityAttachment)attachment;

            title.setText(communityAttachment.title);

            content.setText(communityAttachment.msg);

            // Formatted from the message time, not from a field of the attachment.
            String showTime = TimeUtil.getTimeShowString(this.message.getTime(), false);
            time.setText(showTime);

            // Loads the cover with default_avatar as the placeholder.
            ImageLoader.loadRoundedWithPlaceholder(context, communityAttachment.cover, imageView, R.drawable.default_avatar, 26);

            // The enabled state is set on every matching bind, so a reused holder does not carry
            // over the previous message's state; a disabled view does not call its click listener.
            if (communityAttachment.routerType == 0) {
                layout.setEnabled(false);
            } else {
                layout.setEnabled(true);
            }

            layout.setOnClickListener(this);
        }
    }

    @Override
    protected void inflateContentView() {
        layout = findViewById(R.id.ll_container);
        title = findViewById(R.id.tv_title);
        // The content id is taken from a different R class than the other views.
        content = findViewById(com.mango.yinbaoplay.R.id.tv_content);
        time = findViewById(R.id.tv_time);
        imageView = findViewById(R.id.iv_avatar);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_sys_msg_ms_community_view_holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_container) {
            if (communityAttachment != null) {
                JumpHelper.jumpByType(context, communityAttachment.routerType, communityAttachment.routerValue);
            }
        }
    }
}
