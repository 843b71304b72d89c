/*
 * Shows the gifts a user has received, collapsed to at most eight cells until a drop arrow is
 * tapped. setGifts stores the list and refreshes. getItemCount caps the count while collapsed.
 * onBindViewHolder decides for each cell whether it shows a gift, the arrow, or nothing. onClick
 * flips the shared expanded flag and rebinds every cell, which also turns the arrow.
 */
package com.minevo.doudou.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.user.bean.GiftWallInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftViewHolder> implements View.OnClickListener {
    /**
     * This flag is read by getItemCount and onBindViewHolder and flipped by onClick. While it is
     * false, at most eight cells are counted and the eighth is drawn as the arrow.
     */
    private boolean expanded = false;
    private Context context;
    /**
     * This stays null until setGifts is called. Until then getItemCount returns zero, so
     * onBindViewHolder never reads it.
     */
    private List<GiftWallInfo> gifts;

    public GiftWallAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GiftWallAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_gift_wall_info, parent, false);
        return new GiftViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GiftWallAdapter.GiftViewHolder holder, int position) {
        GiftWallInfo info = gifts.get(position);
        // The two negative ids mark placeholder entries rather than real gifts. Any other id is
        // bound as a real gift.
        switch (info.getGiftId()) {
            case -9999:// 占位的礼物墙，-9999换成显示礼物的箭头
                holder.giftGroup.setVisibility(View.GONE);
                holder.dropIcon.setVisibility(View.VISIBLE);
                // Turning the arrow 180 degrees once expanded shows that the same arrow will
                // collapse the list again.
                holder.dropIcon.setRotation(expanded ? 180 : 0);
                holder.dropIcon.setEnabled(true);
                // The adapter handles the tap itself, and onClick matches the arrow by its view
                // id.
                holder.dropIcon.setOnClickListener(this);
                break;
            case -9998:// 占位的礼物墙
                holder.giftGroup.setVisibility(View.GONE);
                holder.dropIcon.setVisibility(View.GONE);
                // The arrow is disabled so that a recycled holder which last showed it does not
                // react to taps.
                holder.dropIcon.setEnabled(false);
                break;
            default:
                holder.giftName.setText(info.getGiftName());
                holder.giftNum.setText("X" + info.getReciveCount());
                // While collapsed, getItemCount returns at most 8, so position 7 is the last
                // visible cell. For example, with 12 gifts, positions 0 to 6 show gifts and
                // position 7 shows the arrow instead of the eighth gift.
                if (position == 7 && !expanded) {// 默认只显示8个礼物
                    holder.giftGroup.setVisibility(View.GONE);
                    holder.dropIcon.setVisibility(View.VISIBLE);
                    holder.dropIcon.setRotation(expanded ? 180 : 0);
                    holder.dropIcon.setEnabled(true);
                    holder.dropIcon.setOnClickListener(this);
                } else {
                    holder.giftGroup.setVisibility(View.VISIBLE);
                    holder.dropIcon.setVisibility(View.GONE);
                    holder.dropIcon.setEnabled(false);
                    // The image is loaded only for cells that actually show a gift.
                    ImageLoader.loadUrl(context, info.getPicUrl(), holder.giftImage);
                }
                break;
        }
    }

    public void setGifts(List<GiftWallInfo> gifts) {
        // A null list is replaced by an empty one, so size and get calls always have a list to
        // work on.
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        this.gifts = gifts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.gifts == null) return 0;
        int count = this.gifts.size();
        // For example, 12 gifts give 8 while collapsed and 12 once expanded, and 5 gifts give 5
        // either way.
        return (count > 8 && !this.expanded) ? 8 : count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_drop:
                expanded = !expanded;
                // A full refresh is needed because the item count changes and every bound arrow
                // must be turned again.
                this.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The holder looks up the cell's child views once, so binding does not search the layout each
     * time.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView giftImage;
        private TextView giftName;
        private TextView giftNum;
        private ImageView dropIcon;
        private LinearLayout giftGroup;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftImage = (ImageView) itemView.findViewById(R.id.gift_img);
            giftName = (TextView) itemView.findViewById(R.id.gift_name);
            giftNum = (TextView) itemView.findViewById(R.id.gift_num);
            dropIcon = (ImageView) itemView.findViewById(R.id.iv_drop);
            giftGroup = (LinearLayout) itemView.findViewById(R.id.ll_gift_group);
        }
    }
}
