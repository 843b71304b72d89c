/*
 * Shows one clickable image page per box entry in a room and opens the matching box feature when a
 * page is tapped. The constructor copies the given entries into the adapter's own list, and that
 * list decides both the page count and each page's image. A tap passes the page's entry to
 * onBoxClick. onBoxClick reads a cached flag for that box type and shows a dialog if the flag is
 * set, or starts the box activity if it is not.
 */
package com.minevo.doudou.avroom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.minevo.doudou.avroom.ballbox.activity.BallBoxActivity;
import com.minevo.doudou.avroom.eggmachine.activity.TwistEggsActivity;
import com.minevo.doudou.avroom.gift.RankGiftDialog;
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxActivity;
import com.minevo.doudou.ballbox.BallBoxGiftDialog;
import com.minevo.doudou.dialog.gift.PurchaseGiftDialog;
import com.minevo.doudou.ui.widget.pager.RecyclingPagerAdapter;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.room.box.bean.BoxEnterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 房间内盲盒进入Adapter </p>
 *
 *
 */
public class BoxEnterAdapter extends RecyclingPagerAdapter {

    /**
     * Filled only by the constructor. addAll copies the entries into this list, so adding to or
     * removing from the caller's list later does not change the pages.
     */
    private List<BoxEnterInfo> boxes = new ArrayList<>();
    private FragmentActivity activity;

    public BoxEnterAdapter(FragmentActivity activity, List<BoxEnterInfo> boxes) {
        this.activity = activity;
        this.boxes.clear();
        // A null or empty list leaves zero pages and is not an error.
        if (boxes != null && boxes.size() > 0) {
            this.boxes.addAll(boxes);
        }

    }

    private void onBoxClick(BoxEnterInfo boxEnterInfo, View view) {
        // Only types 1, 2 and 3 are handled, and any other type makes a tap do nothing. In each
        // case the DemoCache flag chooses between a dialog (true) and the full activity (false).
        switch (boxEnterInfo.getType()) {
            case 1:
                if (DemoCache.readShowRankDialog()) {
                    new RankGiftDialog(activity).show();
                } else {
                    GoldBoxActivity.Companion.start(this.activity);
                }
                break;
            case 2:
                if (DemoCache.readPurchaseDialog()) {
                    new PurchaseGiftDialog(activity).show();
                } else {
                    TwistEggsActivity.Companion.start(this.activity);
                }
                break;
            case 3: // 跳转福袋活动页面
                if (DemoCache.readBallBoxDialog()) {
                    new BallBoxGiftDialog(activity).show();
                } else {
                    BallBoxActivity.Companion.start(this.activity);
                }
                break;
        }

    }

    @Override
    public View createView(ViewGroup container, int position) {
        // The pager only asks for positions below getCount, so this get stays inside the list.
        BoxEnterInfo boxEnterInfo = boxes.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(boxEnterInfo.getResourceId());
        // The lambda captures this page's entry, so a tap acts on the box this image was built
        // for.
        imageView.setOnClickListener(view -> onBoxClick(boxEnterInfo, view));
        return imageView;
    }

    @Override
    public int getCount() {
        return boxes.size();
    }
}
