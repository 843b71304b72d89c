/*
 * Shows a received gift in the one-line text bubble as a fixed prefix, the gift name and an
 * x-count, all read from the gift attachment's receive info.
 */
package com.minevo.doudou.ui.im.chat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.im.custom.bean.NormalGiftAttachment;

/**
 * A gift sent in a private chat: gift name and count.
 */
public class MsgViewHolderGift extends TextBubbleViewHolder {

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        GiftReceiveInfo info = ((NormalGiftAttachment) message.getAttachment()).getGiftReceiveInfo();
        // With no receive info or gift there is no name to show, so the bubble is cleared rather
        // than keeping text from a message bound earlier.
        if (info == null || info.getGift() == null) {
            mTvMsg.setText("");
            return;
        }
        // A gift named Rose with count 3 reads as the prefix followed by "Rose x3".
        mTvMsg.setText("送给你 " + info.getGift().getGiftName() + " x" + info.getGiftNum());
    }
}
