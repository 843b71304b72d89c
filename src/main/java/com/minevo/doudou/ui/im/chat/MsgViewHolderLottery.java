/*
 * Shows a fixed lottery-chance line in the text bubble and, on tap, opens the lottery confirm
 * dialog with the info from the message's attachment.
 */
package com.minevo.doudou.ui.im.chat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.doudou.ui.widget.LotteryDialog;
import com.minevo.xchat_android_core.im.custom.bean.LotteryAttachment;

/**
 * A lottery chance; a tap offers to open the lottery page.
 */
public class MsgViewHolderLottery extends TextBubbleViewHolder {

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The text ignores the attachment, so every lottery message reads the same.
        mTvMsg.setText("恭喜获得一次抽奖机会");
    }

    @Override
    protected void onItemClick() {
        LotteryDialog.start(context, ((LotteryAttachment) message.getAttachment()).getLotteryInfo());
    }
}
