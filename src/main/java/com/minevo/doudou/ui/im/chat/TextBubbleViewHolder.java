/*
 * Base for chat holders that show one line of text: it gives the base holder the bubble layout and
 * looks up its text view after inflation, leaving each subclass to fill that view in
 * bindContentView.
 */
package com.minevo.doudou.ui.im.chat;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.doudou.R;

/**
 * A private-chat bubble of one text line (im_customer_msg_text); the subclass says what it reads.
 */
public abstract class TextBubbleViewHolder extends MsgViewHolderBase {

    protected TextView mTvMsg;

    TextBubbleViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    protected void inflateContentView() {
        // Subclasses write to mTvMsg, so it must be found here before any binding uses it.
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }
}
