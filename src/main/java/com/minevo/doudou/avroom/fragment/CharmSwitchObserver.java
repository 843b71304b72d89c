/*
 * Receives the result of a gift-value toggle request. It either shows the returned message as a
 * toast or records a statistics event that matches the state that was requested.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.utils.net.DontWarnObserver;
import com.minevo.xchat_android_library.utils.ToastUtils;

class CharmSwitchObserver extends DontWarnObserver<String> {
    final CharmSwitchCallback callback;
    /**
     * The state that was requested, not one read back from the result; it picks which stat event
     * is sent.
     */
    final boolean open;

    CharmSwitchObserver(CharmSwitchCallback callback, boolean open) {
        this.callback = callback;
        this.open = open;
    }

    @Override
    public void accept(String t, String message) {
        super.accept(t, message);
        // A non-null message is shown as a toast and records no stat.
        if (message != null) {
            ToastUtils.showToast(message);
            return;
        }
        if (open) {
            StatUtil.onEvent("open_charm", "语音房_开启魅力值");
        } else {
            StatUtil.onEvent("close_charm", "语音房_关闭魅力值确定");
        }
    }
}
