/*
 * Chat-message row for an in-app share, such as a shared room. inflateContentView looks up the
 * layout's views once. bindContentView fills them from the attachment's InAppSharingInfo and
 * stores its router type and value. onClick hands those stored values to JumpHelper. Because the
 * holder is rebound for different messages, the router fields always hold the last successfully
 * bound message's target.
 */
package com.minevo.doudou.share.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.minevo.xchat_android_core.share.bean.InAppSharingInfo;

/**
 * app内分享消息，比如分享房间
 */
public class InAppSharingMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    private View layout;
    private TextView title;
    private ImageView avatar;
    private TextView action;

    /**
     * Set in bindContentView and read only in onClick, so a click opens whatever the latest bind
     * stored.
     */
    private int routerType;
    private String routerValue;

    public InAppSharingMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast at the next step assumes the attachment is an InAppSharingRoomAttachment; any
        // other type throws ClassCastException.
        CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
        customAttachment.getSecond();
        InAppSharingInfo info = ((InAppSharingRoomAttachment) customAttachment).getInfo();
        // Returning here leaves the views and router fields as the previous bind set them.
        if (info == null) {
            return;
        }

        // 收到文字为黑色，发送文字为白色
        if (isReceivedMessage()) {
            title.setTextColor(Color.BLACK);
            action.setTextColor(Color.BLACK);
        } else {
            title.setTextColor(Color.WHITE);
            action.setTextColor(Color.WHITE);
        }
        title.setText(info.getTitle());
        // Loads the avatar rounded, showing default_avatar as the placeholder.
        ImageLoader.loadRoundedWithPlaceholder(context, info.getAvatar(), avatar, R.drawable.default_avatar, 5);
        action.setText(info.getActionName());

        this.routerType = info.getRouterType();
        this.routerValue = info.getRouterValue();

        // The holder itself is the click listener, so clicks go to onClick with the stored router
        // fields.
        layout.setOnClickListener(this);
    }


    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_in_app_sharing;
    }

    @Override
    protected void inflateContentView() {
        layout = findViewById(R.id.ll_in_app_sharing_msg_view_holder);
        title = findViewById(R.id.tv_title);
        avatar = findViewById(R.id.iv_avatar);
        action = findViewById(R.id.tv_action);
    }

    @Override
    public void onClick(View v) {
        // Uses the router type and value saved by the most recent bind.
        JumpHelper.jumpByType(context, routerType, routerValue);
    }


}
