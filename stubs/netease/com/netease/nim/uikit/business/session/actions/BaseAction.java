// Stand-in for the NIM UIKit's BaseAction (not served; in-process): a button of the chat input's action bar.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient MessageFragment container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** Set by the message fragment that shows this action (index: its place in the bar). */
    public void setContainer(MessageFragment container, int index) {
        this.container = container;
        this.index = index;
    }

    public Activity getActivity() {
        return container == null ? null : container.getActivity();
    }

    public String getAccount() {
        return container == null ? null : container.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return container == null ? SessionTypeEnum.P2P : container.getSessionType();
    }

    protected void sendMessage(IMMessage message) {
        if (container != null) {
            container.sendMessage(message);
        }
    }

    /** A request code that brings the result back to this action. */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public boolean ownsRequestCode(int requestCode) {
        return (requestCode >> 8) == index + 1;
    }

    public abstract void onClick();

    /** requestCode is the one given to makeRequestCode. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
