/*
 * A weighted item view showing one first-charge reward's text, image and count. The dialog creates
 * one per reward and calls setData before adding it to a row.
 */
package com.minevo.doudou.dialog.clanpk;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.minevo.doudou.databinding.ViewTagItemBinding;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.pay.bean.FirstChargeRewardInfo;

public class RewardItemView extends LinearLayout {
    ViewTagItemBinding binding;
    FirstChargeRewardInfo.FirstChargeReward reward;
    public RewardItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs from the constructor, when no layout params exist yet, so the null branch is taken
     * there. A width of 0 with weight 1 lets a weighted LinearLayout parent give each item an
     * equal share of the row. The item layout is inflated without a parent and then added.
     */
    public void initView(){
        LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        if(layoutParams==null){
            layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        }else {
            layoutParams.width = 0;
            layoutParams.weight = 1;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        binding = ViewTagItemBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
    }

    public void setData(FirstChargeRewardInfo.FirstChargeReward reward) {
        this.reward = reward;
        // 设置文本
        binding.tvTagItemName.setText(this.reward.getShowText());

        //设置图标
        ImageLoader.loadUrl(getContext(),this.reward.getShowPir(),binding.ivTagItemImg);
        binding.tvTagItemNum.setVisibility(View.VISIBLE);
        binding.tvTagItemNum.setText(reward.getShowTime());
    }
}
