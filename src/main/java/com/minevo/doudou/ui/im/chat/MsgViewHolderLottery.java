package com.minevo.doudou.ui.im.chat;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.LotteryDialog;
import com.minevo.xchat_android_core.im.custom.bean.LotteryAttachment;

/**
 * A lottery chance; a tap offers to open the lottery page.
 */
public class MsgViewHolderLottery extends MsgViewHolderBase {

    private TextView mTvMsg;

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    protected void inflateContentView() {
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    protected void bindContentView() {
        mTvMsg.setText("恭喜获得一次抽奖机会");
    }

    @Override
    protected void onItemClick() {
        LotteryDialog.start(context, ((LotteryAttachment) message.getAttachment()).getLotteryInfo());
    }
}
