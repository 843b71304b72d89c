package com.minevo.doudou.ui.im.chat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Notice that a followed user opened a room.
 */
public class MsgViewHolderOnline extends TextBubbleViewHolder {

    public MsgViewHolderOnline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The notice carries no text of its own; the session shows the push text of the message.
        mTvMsg.setText(message.getContent());
    }
}
