// Stand-in for the NIM UIKit's MsgViewHolderBase (not served; in-process): one chat row (avatar, name, content) around the content a subclass binds.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole row. */
    protected View view;
    protected IMMessage message;
    /** Holds the content view of getContentResId(). */
    protected FrameLayout contentContainer;
    private LinearLayout row;
    private LinearLayout body;
    private TextView avatar;
    private TextView nameText;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    /** Background of a received message's content (0: none). */
    protected int leftBackground() {
        return 0;
    }

    /** Background of a sent message's content (0: none). */
    protected int rightBackground() {
        return 0;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message != null && message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /** The content view; by default getContentResId() inflated into the container. */
    View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentResId(), container, false);
    }

    /** Builds the row (once) for a list parent. */
    public View getView(ViewGroup parent) {
        if (view != null) {
            return view;
        }
        context = parent.getContext();
        int pad = ScreenUtil.dip2px(8);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatar = new TextView(context);
        avatar.setGravity(Gravity.CENTER);
        avatar.setTextColor(Color.WHITE);
        avatar.setBackgroundColor(Color.GRAY);
        int size = ScreenUtil.dip2px(40);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, 0, pad, 0);
        nameText = new TextView(context);
        contentContainer = new FrameLayout(context);
        body.addView(nameText);
        body.addView(contentContainer);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view = row;
        contentContainer.addView(onCreateContentView(LayoutInflater.from(context), contentContainer));
        inflateContentView();
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> onItemLongClick());
        avatar.setOnClickListener(v -> {
            SessionEventListener l = NimUIKitImpl.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarClicked(context, message);
            }
        });
        avatar.setOnLongClickListener(v -> {
            SessionEventListener l = NimUIKitImpl.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarLongClicked(context, message);
            }
            return true;
        });
        return view;
    }

    /** Shows the message in the row: received on the left, sent on the right. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        String from = message.getFromAccount();
        String name = from == null ? "" : UserInfoHelper.getUserTitleName(from, SessionTypeEnum.P2P);
        avatar.setText(name.isEmpty() ? "" : name.substring(0, 1));
        avatar.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        nameText.setText(name);
        nameText.setVisibility(received && message.getSessionType() == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
        row.removeView(avatar);
        row.addView(avatar, received ? 0 : 1, avatar.getLayoutParams());
        body.setGravity(received ? Gravity.START : Gravity.END);
        int bg = received ? leftBackground() : rightBackground();
        if (bg != 0) {
            contentContainer.setBackgroundResource(bg);
        }
        bindContentView();
    }
}
