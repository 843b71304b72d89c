/*
 * Binds car (座驾) entries into a list that shows at most six rows until the user expands it.
 * getItemCount and convert share the expanded flag: while collapsed with more than six cars only
 * six rows are reported and the sixth is drawn as an expand arrow, and tapping the arrow flips the
 * flag and rebinds everything. Row 0 shows only a send-or-buy button, labelled according to
 * buyNow, and its click goes to the OnCarSendListener.
 */
package com.minevo.doudou.user.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

import java.util.List;

/**
 * @describe 个人 装扮（座驾）适配器
 */

public class UserInfoCarListAdapter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {

    /**
     * Fixed in the constructor; it chooses between the buy_now and send_him labels for the button.
     */
    private boolean buyNow;
    /**
     * Starts false, so the list opens collapsed; getItemCount reads it as well as convert.
     */
    private boolean expanded = false;
    private OnCarSendListener listener;

    public UserInfoCarListAdapter(int layoutResId, List<CarInfo> data, boolean buyNow, OnCarSendListener listener) {
        super(layoutResId, data);
        this.buyNow = buyNow;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfo item) {

        FrameLayout root = helper.getView(R.id.fl_car_layout);
        FrameLayout layoutImage = helper.getView(R.id.fl_car_image);
        TextView giveButton = helper.getView(R.id.tv_car_send);
        ImageView carImage = helper.getView(R.id.iv_car_image);
        TextView carState = helper.getView(R.id.tv_car_status);
        ImageView drop = helper.getView(R.id.iv_drop);

        CarInfo data = item;
        int position = helper.getLayoutPosition();
        // Row 0 is the button row: its car image area is hidden and its send button is shown and
        // enabled.
        boolean isPswType = position == 0;

        // While collapsed with more than six cars, the sixth row (position 5) becomes the expand arrow instead of a car.
        // Rows with car id -9998 are hidden entirely, and rows with -9997 also act as the arrow.
        if (!expanded && position == 5 && mData.size() > 6) {
            root.setVisibility(View.GONE);
            drop.setVisibility(View.VISIBLE);
            // expanded is always false in this branch, so the rotation is always 0 here.
            drop.setRotation(expanded ? 180 : 0);
            drop.setEnabled(true);
        } else if (data.getCarId() == -9998){
            root.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            drop.setEnabled(false);
        } else if (data.getCarId() == -9997){
            root.setVisibility(View.GONE);
            drop.setVisibility(View.VISIBLE);
            // Turned 180 degrees while expanded, so the same arrow points the other way once the
            // list is open.
            drop.setRotation(expanded ? 180 : 0);
            drop.setEnabled(true);
        } else {
            root.setVisibility(View.VISIBLE);
            drop.setVisibility(View.GONE);
            drop.setEnabled(false);
        }

        // 1、显示赠送按钮
        layoutImage.setVisibility(isPswType ? View.GONE : View.VISIBLE);
        giveButton.setVisibility(isPswType ? View.VISIBLE : View.GONE);
        // Every row except row 0 keeps its button hidden and disabled, so only one send click can
        // come from the list.
        giveButton.setEnabled(isPswType);

        // 2、显示赠送按钮文字：立即购买或赠送TA
        if(buyNow)
            giveButton.setText(mContext.getString(R.string.buy_now));
        else
            giveButton.setText(mContext.getString(R.string.send_him));

        // 3、座驾图
        ImageLoader.loadUrl(mContext, data.getPic(), carImage);

        // 4、座驾状态
        carState.setVisibility(data.getStatus() == 3 ? View.GONE : View.VISIBLE);
        // Status 3 hides the label; status 1 shows 已下架 and every other status shows 已过期.
        carState.setText(data.getStatus() == 1 ? "已下架" : "已过期");

        // 设置按钮监听
        giveButton.setOnClickListener((View v) -> {
            onSendClick(v);
        });

        drop.setOnClickListener((View v) -> {
            onExpandToggle(v);
        });
    }

    private void onSendClick(View v) {
        if(listener != null)
            listener.onSend();
    }

    private void onExpandToggle(View v) {
        expanded = !expanded;
        // A full refresh is needed because the row count depends on expanded, e.g. 9 cars go from
        // 6 rows to 9 and back.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = mData.size();
        // Example: 9 cars report 6 rows while collapsed and 9 while expanded; 6 or fewer cars
        // report their own count in both states.
        if (count > 6 && !expanded) {
            return 6;
        } else {
            return count;
        }
    }

    public interface OnCarSendListener {
        void onSend();
    }
}
