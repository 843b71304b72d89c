/*
 * Shows a topic system message with title, text and time; the button and the container both route
 * to the attachment's target through JumpHelper. bindContentView fills the views and sets the
 * listener only when the attachment is a SysMsgMengShengTopicAttachment, which it keeps in
 * topicAttachment for onClick.
 */
package com.minevo.doudou.ui.im.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengTopicAttachment;

public class SysMsgMengShengTopicViewHolder extends MsgViewHolderBase implements View.OnClickListener {


    private RelativeLayout layout;
    private TextView button;
    private TextView title;
    private TextView content;
    private TextView time;
    private SysMsgMengShengTopicAttachment topicAttachment;

    public SysMsgMengShengTopicViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        MsgAttachment attachment = this.message.getAttachment();

        if (attachment instanceof SysMsgMengShengTopicAttachment) {
            topicAttachment = (SysMsgMengShengTopicAttachment) attachment;

            title.setText(topicAttachment.title);

            content.setText(topicAttachment.msg);

            // Time is the message timestamp formatted by TimeUtil, not an attachment field.
            String showTime = TimeUtil.getTimeShowString(this.message.getTime(), false);
            time.setText(showTime);

            // Button and container share this listener, so either tap makes the same jump.
            button.setOnClickListener(this);
            layout.setOnClickListener(this);
        }
    }

    @Override
    protected void inflateContentView() {
        layout= findViewById(R.id.ll_container);

        button= findViewById(R.id.tv_button);

        title = findViewById(R.id.tv_title);

        // This id is looked up in another package's R class, unlike the other views.
        content = findViewById(com.mango.yinbaoplay.R.id.tv_content);

        time = findViewById(R.id.tv_time);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_sys_msg_ms_topic_view_holder;
    }

    @Override
    public void onClick(View v) {
        // Any view with this listener makes the jump, as the view id is not checked; with no
        // stored attachment the tap does nothing.
        if (this.topicAttachment != null) {
            JumpHelper.jumpByType(context, topicAttachment.routerType, topicAttachment.routerValue);
        }
    }
}
