/*
 * Groups four static hooks that take a ShareDialog.ShareListener; each body is empty, so calling
 * any of them has no effect.
 */
package com.minevo.doudou.ui.widget;

/**
 * 分享监听辅助类
 */

public final class ShareListenerHelper {

    public static void registerShareListener(ShareDialog.ShareListener shareListener) {

    }

    public static void unregisterShareListener(ShareDialog.ShareListener shareListener) {

    }

    public static void attachShareListener(ShareDialog.ShareListener shareListener) {
    }

    public static void detachShareListener(ShareDialog.ShareListener shareListener) {
    }
}
