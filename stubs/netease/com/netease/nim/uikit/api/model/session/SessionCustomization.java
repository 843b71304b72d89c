// Stand-in for the NIM UIKit's SessionCustomization (not served; in-process): the actions and buttons of a chat screen.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** A toolbar button of the chat screen. */
    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;
    public boolean withSticker;

    /** Results for the app's own buttons; the actions get theirs through the message fragment. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
