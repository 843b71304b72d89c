/*
 * Binds a system notice into the shared one-line text bubble by showing the title of its notice
 * attachment.
 */
package com.minevo.doudou.ui.im.chat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.xchat_android_core.im.custom.bean.NoticeAttachment;

/**
 * Text of a system notice message (its title).
 */
public class MsgViewHolderContent extends TextBubbleViewHolder {

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast requires a NoticeAttachment; any other attachment type throws here.
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        mTvMsg.setText(attachment.getTitle());
    }
}
