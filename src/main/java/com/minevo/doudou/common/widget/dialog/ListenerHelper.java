/*
 * ListenerHelper.attach takes an action listener and does nothing with it.
 */
package com.minevo.doudou.common.widget.dialog;

public final class ListenerHelper {

    public static void attach(CommonDialog.ActionListener listener) {
        // 什么也不做
    }

}
