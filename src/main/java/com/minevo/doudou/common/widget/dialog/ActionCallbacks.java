/*
 * ActionCallbacks.attach accepts an extended action listener and does nothing with it.
 */
package com.minevo.doudou.common.widget.dialog;

public final class ActionCallbacks {

    public static void attach(CommonDialog.ExtendedActionListener listener) {
        // 什么也不做
    }

}
