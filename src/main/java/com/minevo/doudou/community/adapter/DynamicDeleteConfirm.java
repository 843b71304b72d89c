/*
 * Dialog action listener that keeps one DynamicInfo, its DynamicAdapter and its list position, so
 * that confirming asks that adapter to delete that item through requestDelete; cancelling passes
 * this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.community.adapter;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;
import com.minevo.xchat_android_core.community.DynamicInfo;

public final class DynamicDeleteConfirm implements CommonDialog.ActionListener {
    public final DynamicInfo info;
    public final DynamicAdapter adapter;
    public final int position;

    public DynamicDeleteConfirm(DynamicInfo dynamicInfo, DynamicAdapter dynamicAdapter, int n) {
        this.info = dynamicInfo;
        this.adapter = dynamicAdapter;
        this.position = n;
    }

    @Override
    public final void onConfirm() {
        this.adapter.requestDelete(this.info, this.adapter, this.position);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
