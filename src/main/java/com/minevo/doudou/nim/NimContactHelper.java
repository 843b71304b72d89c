/*
 * Registers a contact event listener with NimUIKit when init is called.
 */
package com.minevo.doudou.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

/**
 * Description: 网易云信联系人相关组件设置
 */
public class NimContactHelper {

    /**
     * 初始化
     */
    public static void init() {
        setContactListener();
    }

    /**
     * 设置联系人事件监听
     */
    private static void setContactListener() {
        // The registered listener's three callbacks have empty bodies, so avatar clicks, item
        // clicks and long clicks routed to it do nothing.
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context context, String account) {
            }

            @Override
            public void onItemClick(Context context, String name) {
            }

            @Override
            public void onItemLongClick(Context context, String name) {
            }
        });
    }
}
