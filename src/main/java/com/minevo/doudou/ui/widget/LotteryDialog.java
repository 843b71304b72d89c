/*
 * Shows an OK/cancel dialog announcing a lottery chance, where only confirming opens the lottery
 * web page in the in-app web view activity.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.activity.bean.LotteryInfo;

/**
 * Tells the user a lottery chance was won and offers to open the lottery page.
 */
public class LotteryDialog {

    public static void start(Context context, LotteryInfo lotteryInfo) {
        CommonDialog dialog = new CommonDialog(context);
        // Only onConfirm is overridden, so the cancel button triggers no action from this code.
        dialog.showOkCancelDialog("恭喜获得一次抽奖机会", "去抽奖", "取消", true,
                new CommonDialog.SimpleActionListener() {
                    @Override
                    public void onConfirm() {
                        CommonWebViewActivity.start(context, UriProvider.getLotteryActivityPage());
                    }
                });
    }
}
