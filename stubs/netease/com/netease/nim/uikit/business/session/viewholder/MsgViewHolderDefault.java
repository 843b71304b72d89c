// Stand-in for the NIM UIKit's built-in text/tip/unknown message rows (not served; in-process): the message as text.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderDefault extends MsgViewHolderBase {
    private TextView textView;

    public MsgViewHolderDefault(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        textView = new TextView(container.getContext());
        return textView;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        textView.setText(digest(message.getMsgType(), message.getContent()));
    }

    /** What a message of that type shows as text. */
    public static String digest(MsgTypeEnum type, String content) {
        if (type == MsgTypeEnum.image) {
            return "[图片]";
        } else if (type == MsgTypeEnum.audio) {
            return "[语音]";
        } else if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) {
            return content == null ? "" : content;
        }
        return content == null || content.isEmpty() ? "[消息]" : content;
    }
}
