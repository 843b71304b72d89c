/*
 * Displays the first-charge reward offer as a centered, wrap-content dialog on a transparent
 * window. On creation it inflates the binding and wires the button. It then renders the rewards of
 * the entry selected by PayModel's currentTagIndex. showRewards can also be called later with
 * another index to re-render. Rewards are laid out as RewardItemView children spread over two
 * rows.
 */
package com.minevo.doudou.dialog.clanpk;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.minevo.doudou.databinding.FirstChargeDialogBinding;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.FirstChargeRewardInfo;

public class FirstChargeDialog extends AppCompatDialog {

    private FirstChargeDialogBinding binding;
    private String tag = "FirstChargeDialog";

    public static void show(Context context) {
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog(context);
        firstChargeDialog.show();
    }

    /**
     * Window attributes are set in the constructor, before any content exists. The transparent
     * background removes the default dialog background, so only the inflated layout is drawn.
     */
    public FirstChargeDialog(Context context) {
        super(context);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setAttributes(params);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Uses the index stored in the shared PayModel, so currentTagIndex must be set and
     * firstChargeRewardInfos loaded before the dialog is created.
     */
    public void showCurrentReward(){
        showRewards(PayModel.get().currentTagIndex);
    }

    /**
     * Needs binding, so it only works after onCreate has inflated it. The first-charge button only
     * dismisses the dialog.
     */
    public void bindListeners() {
        this.binding.firstChargeNow.setOnClickListener(this::onCloseClick);
    }

    /**
     * Clears both rows first so a repeated call does not stack items from an earlier index. index
     * must lie within firstChargeRewardInfos or get throws. Counts are split as follows: 1 to 3
     * all go in the first row and the second row is hidden; 4 gives 2+2; 5 gives 3+2; 6 gives 3+3.
     * Any other count, including 0, adds nothing and leaves the second row's visibility as it was.
     */
    public void showRewards(int index){
        binding.itemFirst.removeAllViews();
        binding.itemSecond.removeAllViews();
        FirstChargeRewardInfo currentCharge = PayModel.get().firstChargeRewardInfos.get(index);
        binding.describe.setText(currentCharge.getChargeProdTitle());
        int rewardSize = currentCharge.getFirstChargeRewardList().size();
        if(rewardSize==1){
            binding.itemSecond.setVisibility(View.GONE);
            FirstChargeRewardInfo.FirstChargeReward reward = currentCharge.getFirstChargeRewardList().get(0);
            RewardItemView itemView = new RewardItemView(getContext());
            itemView.setData(reward);
            binding.itemFirst.addView(itemView);
        }else if(rewardSize==2){
            binding.itemSecond.setVisibility(View.GONE);
            for (int i = 0; i < rewardSize; i++) {
                FirstChargeRewardInfo.FirstChargeReward reward = currentCharge.getFirstChargeRewardList().get(i);
                RewardItemView itemView = new RewardItemView(getContext());
                itemView.setData(reward);
                binding.itemFirst.addView(itemView);
            }
        }else if(rewardSize==3){
            binding.itemSecond.setVisibility(View.GONE);
            for (int i = 0; i < rewardSize; i++) {
                FirstChargeRewardInfo.FirstChargeReward reward = currentCharge.getFirstChargeRewardList().get(i);
                RewardItemView itemView = new RewardItemView(getContext());
                itemView.setData(reward);
                binding.itemFirst.addView(itemView);
            }
        }else if(rewardSize==4){
            binding.itemSecond.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewardSize; i++) {
                FirstChargeRewardInfo.FirstChargeReward reward = currentCharge.getFirstChargeRewardList().get(i);
                RewardItemView itemView = new RewardItemView(getContext());
                itemView.setData(reward);
                // With 4 rewards, indices 0 and 1 fill the first row and indices 2 and 3 fill the
                // second.
                if(i<2){
                    binding.itemFirst.addView(itemView);
                }else {
                    binding.itemSecond.addView(itemView);
                }
            }
        }else if(rewardSize==5){
            binding.itemSecond.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewardSize; i++) {
                FirstChargeRewardInfo.FirstChargeReward reward = currentCharge.getFirstChargeRewardList().get(i);
                RewardItemView itemView = new RewardItemView(getContext());
                itemView.setData(reward);
                // With 5 rewards, indices 0 to 2 go to the first row and indices 3 and 4 go to the
                // second.
                if(i<3){
                    binding.itemFirst.addView(itemView);
                }else {
                    binding.itemSecond.addView(itemView);
                }
            }
        }else if(rewardSize==6){
            binding.itemSecond.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewardSize; i++) {
                FirstChargeRewardInfo.FirstChargeReward reward = currentCharge.getFirstChargeRewardList().get(i);
                RewardItemView itemView = new RewardItemView(getContext());
                itemView.setData(reward);
                if(i<3){
                    binding.itemFirst.addView(itemView);
                }else {
                    binding.itemSecond.addView(itemView);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FirstChargeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back press still dismisses the dialog, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Both calls need the binding, so they run only after setContentView.
        bindListeners();
        showCurrentReward();
    }
}
