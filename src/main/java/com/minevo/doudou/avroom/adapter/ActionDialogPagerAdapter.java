/*
 * Shows one page per action-dialog entry, each an image loaded from the entry's alert picture.
 * Tapping a page opens the entry's skip URL in a web view, either full screen or as a dialog, as
 * the entry's flag decides. The adapter keeps its own list, filled once in the constructor, and
 * getCount and every page lookup read that list.
 */
package com.minevo.doudou.avroom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.webview.DialogWebViewActivity;
import com.minevo.doudou.ui.widget.pager.RecyclingPagerAdapter;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;

import java.util.ArrayList;
import java.util.List;

public class ActionDialogPagerAdapter extends RecyclingPagerAdapter {

    private List<ActionDialogInfo> actionList = new ArrayList<>();

    private FragmentActivity activity;

    public ActionDialogPagerAdapter(FragmentActivity activity, List<ActionDialogInfo> actionList) {
        this.activity = activity;
        // A null or empty argument leaves the internal list empty, so getCount returns 0.
        // Otherwise the entries are copied in, so later changes to the caller's list do not shift
        // pages.
        if (actionList != null && actionList.size() > 0) {
            this.actionList.clear();
            this.actionList.addAll(actionList);
        }
    }

    private void onItemClick(int position, View view) {
        ActionDialogInfo actionDialogInfo = actionList.get(position);
        if (actionDialogInfo.isActShowWithFullScreen())
            CommonWebViewActivity.start(activity, actionDialogInfo.getSkipUrl());
        else
            DialogWebViewActivity.start(activity, actionDialogInfo.getSkipUrl(), true);
    }

    @Override
    public View createView(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        ImageLoader.loadUrl(activity, actionList.get(position).getAlertWinPic(), image);
        // The position is captured when the page is created, so a tap always resolves to the entry
        // this page was built for.
        image.setOnClickListener(v -> onItemClick(position, v));
        return image;
    }

    @Override
    public int getCount() {
        return actionList.size();
    }
}
