/*
 * Shows the gifts of the gift dialog as a list, with one highlighted item and two visual themes.
 * giftStyle picks the item layout in onCreateViewHolder and which background view shows the
 * selection in onBindViewHolder. The highlighted item is whichever index the caller gives to
 * setSelectedPosition. Each holder remembers its row at bind time and reports it to
 * OnGiftClickListener on click.
 */
package com.minevo.doudou.avroom.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.List;
import java.util.Locale;

public class GiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 当前显示的礼物列表
     */
    private List<GiftInfo> gifts;
    private OnGiftClickListener onGiftClickListener;
    private Context context;
    /**
     * Index into gifts that is highlighted; the setter does not refresh, so the caller must notify
     * for the change to show.
     */
    private int selectedPosition;
    /**
     * Shows or hides the count label on all items, taking effect on the next bind.
     */
    private boolean showCount;

    /**
     * 判断是什么主题样式的礼物列表
     * 1: 深色背景
     * 2：浅色背景
     */
    public int giftStyle;

    /**
     * The context is kept only for inflating item views.
     */
    GiftListAdapter(Context context, int giftStyle) {
        super();
        this.context = context;
        this.giftStyle = giftStyle;
    }

    public List<GiftInfo> getGifts() {
        return gifts;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show up only after a refresh.
     */
    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnGiftClickListener(OnGiftClickListener onItemClickListener) {
        this.onGiftClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        GiftInfo giftInfo = gifts.get(position);
        viewHolder.nameText.setText(giftInfo.getGiftName());
        // E.g. a price of 520 gives "520金币"; indexOf finds the first 金 at 3, so the span colours
        // characters 0 to 2, the digits only.
        String goldStr = String.format(Locale.CHINA, "%d金币", giftInfo.getGoldPrice());
        int pos = goldStr.indexOf("金");
        SpannableString oStringBuilder = new SpannableString(goldStr);
        oStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9589FF")), 0, pos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.goldText.setText(oStringBuilder);
        viewHolder.setPosition(position);
        // Loads with the application context rather than the item view's context.
        ImageLoader.loadUrl(BasicConfig.INSTANCE.getAppContext(), giftInfo.getGiftUrl(), viewHolder.giftImage);
        // The item view's selected state is set too, so state-based drawables in the layout can
        // react.
        boolean isSelect = position == selectedPosition;
        viewHolder.itemView.setSelected(isSelect);
        if (isSelect) {
            // Style 1 paints giftItemLayout; any other style paints giftItemContainer instead.
            if (giftStyle == 1) {
                viewHolder.giftItemLayout.setBackgroundResource(R.drawable.bg_gift_dialog_item_black_selected);
            } else {
                viewHolder.giftItemContainer.setBackgroundResource(R.drawable.bg_gift_dialog_item_white_selected);
            }
        } else {
            if (giftStyle == 1) {
                viewHolder.giftItemLayout.setBackgroundResource(R.drawable.shape_gift_dialog_item_bg_black_normal);
            } else {
                // Resource id 0 removes the background entirely.
                viewHolder.giftItemContainer.setBackgroundResource(0);
            }
        }

        viewHolder.effectIcon.setVisibility(giftInfo.isHasEffect() ? View.VISIBLE : View.GONE);
        viewHolder.limitTimeIcon.setVisibility(giftInfo.isHasTimeLimit() ? View.VISIBLE : View.GONE);
        viewHolder.newIcon.setVisibility(giftInfo.isHasLatest() ? View.VISIBLE : View.GONE);
        // The count text is always set; only its visibility depends on showCount.
        viewHolder.countText.setText(String.format(Locale.CHINA, "x%d", giftInfo.getCount()));
        viewHolder.countText.setVisibility(showCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only style 2 inflates the light layout; any other value inflates the dark one.
        View view = LayoutInflater.from(context).inflate(giftStyle == 2 ? R.layout.list_item_gift
                : R.layout.list_item_gift_black, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface OnGiftClickListener {
        void onGiftClick(View view, int position);
    }

    class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View giftItemContainer;
        private View giftItemLayout;
        private ImageView giftImage;
        private TextView goldText;
        private TextView nameText;
        private ImageView effectIcon;
        private ImageView newIcon;
        private ImageView limitTimeIcon;
        private TextView countText;
        /**
         * Row index written on every bind, so a recycled holder reports the row it currently
         * shows.
         */
        int position;

        GiftViewHolder(View itemView) {
            super(itemView);
            // The holder itself handles clicks on the whole item view.
            itemView.setOnClickListener(this);
            giftItemLayout = itemView.findViewById(R.id.layout_gift_item);
            giftImage = itemView.findViewById(R.id.gift_image);
            goldText = itemView.findViewById(R.id.gift_gold);
            nameText = itemView.findViewById(R.id.gift_name);
            effectIcon = itemView.findViewById(R.id.icon_gift_effect);
            newIcon = itemView.findViewById(R.id.icon_gift_new);
            limitTimeIcon = itemView.findViewById(R.id.icon_gift_limit_time);
            countText = itemView.findViewById(R.id.tv_count);
            giftItemContainer = itemView.findViewById(R.id.rl_gift_item);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener has been set.
            if (onGiftClickListener != null) {
                onGiftClickListener.onGiftClick(v, position);
            }
        }
    }
}
