/*
 * Shows a tip dialog whose message is picked by a numeric tip type. It reuses the CommonDialog it
 * is given or creates one, and wraps the caller's listener in DialogCallbackWrapper, so only
 * confirm is forwarded to it. One shared instance is reached through getInstance.
 */
package com.minevo.doudou.avroom.dialog;

import android.content.Context;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.xchat_android_core.utils.ActivityUtil;

public class TipDialogHelper {
    public static TipDialogHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void showTipDialog(Context context, CommonDialog commonDialog, int tipType, CommonDialog.ActionListener actionListener) {
        String message;
        // Nothing is shown when the context fails the validity check.
        if (ActivityUtil.isValidContext(context)) {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(context);
            }
            if (tipType == 1) {
                message = context.getString(R.string.close_show_gift_value_tips);
            } else if (tipType == 2) {
                message = context.getString(R.string.down_mic_tips);
            } else if (tipType == 3) {
                message = context.getString(R.string.kick_down_mic_tips);
            } else {
                // Types outside 1 to 4 fall through to an empty message, and the dialog still
                // opens.
                message = tipType == 4 ? context.getString(R.string.change_mic_tips) : "";
            }
            commonDialog.showTipDialog(message, new DialogCallbackWrapper(actionListener));
        }
    }

    private static final class Holder {
        public static final TipDialogHelper INSTANCE = new TipDialogHelper();
    }
}
