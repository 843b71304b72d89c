/*
 * Renders a ranked list of room rank items: rank, nick, gender icon, avatar, and a gold amount
 * labeled as charm or contribution. Drawables and colors are resolved once in the constructor and
 * reused by every convert call. setCharmMode picks the label, and it affects only rows bound after
 * it is called. Rank styling comes from each row's layout position, so the order of the list is
 * the ranking.
 */
package com.minevo.doudou.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;

import java.math.BigDecimal;

public class RoomConsumeListAdapter extends BaseQuickAdapter<RoomRankItem, BaseViewHolder> {

    /**
     * 是否魅力值模式
     */
    private boolean isCharm;

    /**
     * These are cached in the constructor so binding does not load resources again for each row.
     */
    private Drawable maleIcon;
    private Drawable femaleIcon;
    private int whiteColor;
    private int darkTextColor;
    private int pinkColor;
    private int goldColor;
    private int blueColor;
    private String contributionLabel;

    public RoomConsumeListAdapter(Context context) {
        super(R.layout.list_item_room_consume);
        maleIcon=context.getResources().getDrawable(R.drawable.icon_man);
        femaleIcon=context.getResources().getDrawable(R.drawable.icon_female);
        whiteColor=ContextCompat.getColor(context,R.color.white);
        darkTextColor=ContextCompat.getColor(context,R.color.color_1A1A1A);
        pinkColor=ContextCompat.getColor(context,R.color.pink_ff4362);
        goldColor=ContextCompat.getColor(context,R.color.color_ffc107);
        blueColor=ContextCompat.getColor(context,R.color.color_339cfe);
        contributionLabel = context.getString(R.string.contribution_value);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRankItem item) {
        if (item == null)
            return;
        Log.i("RoomConsumeListAdapter", "convert: "+item);
        //昵称
        helper.setText(R.id.nick, item.getNick())
                //性别
                .setImageDrawable(R.id.gender, item.getGender() == 1 ? maleIcon : femaleIcon);


        TextView coinText = helper.getView(R.id.coin_text);
        // Amounts of 10000 or more are shown in units of 万, rounded half-up to one decimal. For
        // example, 12500 gives 1.25, which rounds to 1.3 and reads 1.3万, followed by the charm or
        // contribution label.
        if (item.getGoldAmount() >= 10000) {
            double avg = new BigDecimal(item.getGoldAmount() / 10000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            coinText.setText(isCharm ? (avg + "万魅力") : (avg + "万贡献"));
        } else {
            // Amounts below 10000 are printed as they are, with the label: 9999 shows as 9999 with
            // no rounding.
            if (isCharm)
                coinText.setText(item.getGoldAmount() + "魅力");
            else
                coinText.setText(item.getGoldAmount() + "贡献");
        }


        TextView nick = helper.getView(R.id.nick);
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadImage(mContext, item.getAvatar(), avatar, true);

        TextView auctionNumberText=helper.getView(R.id.auction_number_text);
        int position = helper.getLayoutPosition();

        ImageView auctionNumberImage = helper.getView(R.id.auction_number_image);
        // Positions 0 to 2 use medal images with pink, gold and blue nick colors. Later rows show
        // a plain number instead.
        if (position <= 2) {
            auctionNumberImage.setVisibility(View.VISIBLE);
            auctionNumberText.setVisibility(View.GONE);
            if (position == 0) {
                nick.setTextColor(pinkColor);
                auctionNumberImage.setImageResource(R.drawable.list_number_background_first);
            } else if (position == 1) {
                nick.setTextColor(goldColor);
                auctionNumberImage.setImageResource(R.drawable.list_number_background_second);
            } else {
                nick.setTextColor(blueColor);
                auctionNumberImage.setImageResource(R.drawable.list_number_background_third);
            }
        } else {
            auctionNumberImage.setVisibility(View.GONE);
            auctionNumberText.setVisibility(View.VISIBLE);
            auctionNumberText.setTextColor(darkTextColor);
            auctionNumberText.setBackgroundColor(whiteColor);
            nick.setTextColor(0xff1A1A1A);
            // The shown rank is one-based: position 3 displays 4.
            auctionNumberText.setText(String.valueOf(position + 1));
        }
    }

    /**
     * 设置是否魅力值模式
     */
    public void setCharmMode(boolean isCharm) {
        this.isCharm = isCharm;
    }

}
