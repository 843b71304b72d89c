/*
 * Shows a centred first-recharge offer dialog with up to three price tiers, each with its own
 * title, description and reward slots. onCreate inflates the layout and calls initViews, which
 * registers the three tab buttons and the click handlers. It then calls loadRewards, which asks
 * PayModel for the tier list. updateTabs labels the tabs and checks the first one, and the group's
 * check listener then restyles the tabs and fills the reward rows through showTagRewards.
 * rewardInfos and selectedIndex are the state shared between these steps; the pay button reads
 * both, opens the payment dialog for the chosen tier and closes this one.
 */
package com.minevo.doudou.dialog.clanpk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.support.common.ActivityMgr;
import com.minevo.doudou.databinding.DialogFirstChargeBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.pay.activity.SelectPayType2Dialog;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.FirstChargeRewardInfo;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstChargeOfferDialog extends AppCompatDialog {

    private String TAG = "FirstChargeDialog";
    /**
     * Filled in initViews in this order, so entry i is the tab for reward tier i; updateTabs and
     * updateTabStyle both rely on that order.
     */
    List<RadioButton> tabButtons = new ArrayList<>();
    /**
     * Null until the reward request succeeds; onPayClick treats null or empty as still loading.
     */
    List<FirstChargeRewardInfo> rewardInfos;
    /**
     * Tier index 0 to 2 of the checked tab, set in onTagChecked and copied to PayModel when
     * paying.
     */
    public int selectedIndex = 0;
    private DialogFirstChargeBinding binding;

    public FirstChargeOfferDialog(Context context) {
        super(context);

        // The window is centred, sized to its content and given a transparent background, so only
        // the inflated layout's own shapes are drawn.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }


    public static void show(Context context) {
        new FirstChargeOfferDialog(context).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadRewards because updateTabs reads tabButtons, which
        // initViews fills.
        binding = DialogFirstChargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initViews();
        loadRewards();
    }

    public void loadRewards() {
        // On success the list goes to updateTabs; a failure is only logged, so rewardInfos stays
        // null and the pay button keeps showing the loading toast.
        PayModel.get().getFirstChargeRewardList()
                .subscribe(
                        list -> onRewardsLoaded(list),
                        throwable -> onLoadError(throwable)
                );
    }

    private void onRewardsLoaded(List<FirstChargeRewardInfo> list) throws Throwable {

        updateTabs(list);

    }


    private void onLoadError(Throwable throwable) throws Throwable {
        Log.e(TAG, "initData: throwable", throwable);
    }

    public void initViews() {

        tabButtons.add(binding.firstChargeTag1);
        tabButtons.add(binding.firstChargeTag2);
        tabButtons.add(binding.firstChargeTag3);

        binding.firstChargeTagGroup.setOnCheckedChangeListener((group, checkedId) -> onTagChecked(group, checkedId));

        binding.firstChargeNowText.setOnClickListener(this::onPayClick);
    }

    /**
     * Every visible tab is restyled first, then the checked button id is mapped to a tier index
     * and that tier's rewards are shown; any other id leaves selectedIndex as it was.
     */
    private void onTagChecked(RadioGroup group, int checkId) {
        updateTabStyle(checkId);
        switch (checkId) {
            case R.id.tv_firstcharge_tag1:
                selectedIndex = 0;
                showTagRewards(selectedIndex);
                break;
            case R.id.tv_firstcharge_tag2:
                selectedIndex = 1;
                showTagRewards(selectedIndex);
                break;
            case R.id.tv_firstcharge_tag3:
                selectedIndex = 2;
                showTagRewards(selectedIndex);
                break;
        }
    }

    private void onPayClick(View view) {
        // Until rewards have loaded, or if the list came back empty, a tap only shows a toast and
        // the dialog stays open.
        if(ListUtils.isEmpty(rewardInfos)){
            ToastUtils.showToast("数据初始化中,请稍后...");
            return;
        }

        // The index is stored in PayModel for the later payment steps and read back at once to
        // pick the tier whose product id and price are passed on.
        PayModel.get().currentTagIndex = selectedIndex;


        FirstChargeRewardInfo chargeRewardInfo = rewardInfos.get(PayModel.get().currentTagIndex);

        SelectPayType2Dialog.Companion
                .newInstance(chargeRewardInfo.getChargeProdId())
                .setMoney("￥" + chargeRewardInfo.getChargeMoney())
                .show(((FragmentActivity) ActivityMgr.INST.getCurrentActivity()).getSupportFragmentManager(), null);
        dismiss();
    }

    public void updateTabs(List<FirstChargeRewardInfo> list) {
        rewardInfos = list;
        //更新标签文本
        for (int i = 0; i < 3; i++) {
            if (rewardInfos.size() > i) {
                FirstChargeRewardInfo chargeRewardInfo = rewardInfos.get(i);
                RadioButton tabButton = tabButtons.get(i);
                tabButton.setText(chargeRewardInfo.getChargeMoney() + "元");
                tabButton.setVisibility(View.VISIBLE);
            } else {
                RadioButton tabButton = tabButtons.get(i);
                tabButton.setVisibility(View.GONE);
            }
        }

        //更新标签状态
        RadioButton tabButton = tabButtons.get(0);

        // Checking the first tab lets the group listener select tier 0 and fill the reward rows
        // when this changes the checked button; with an empty list the first tab is hidden but
        // still checked.
        tabButton.setChecked(true);

    }

    public void showTagRewards(int index) {

        //先清空礼物槽
        binding.itemFirst.removeAllViews();
        binding.itemSecond.removeAllViews();

        Log.i("xxx", "index=" + index);
        FirstChargeRewardInfo chargeRewardInfo = rewardInfos.get(index);


        //更新描述文本
        binding.describeText.setText(chargeRewardInfo.getChargeProdTitle());

        //描写文字说明
        binding.firstChargeExplainText.setText(chargeRewardInfo.getChargeProdDesc());


        //填充礼物槽
        int rewardCount = chargeRewardInfo.getFirstChargeRewardList().size();
        // Layout by count: 1 to 3 rewards all go in the first row with the second row hidden; 4
        // are split 2 and 2; 5 or 6 put 3 in the first row and the rest in the second (for 5,
        // indices 0 to 2 and 3 to 4). A count of 0 or above 6 adds nothing and leaves the second
        // row's visibility unchanged.
        if (rewardCount == 1) {
            binding.itemSecond.setVisibility(View.GONE);
            FirstChargeRewardInfo.FirstChargeReward rewardInfo = chargeRewardInfo.getFirstChargeRewardList().get(0);

            RewardItemView rewardItemView = new RewardItemView(getContext());
            rewardItemView.setData(rewardInfo);

            binding.itemFirst.addView(rewardItemView);
        } else if (rewardCount == 2) {
            binding.itemSecond.setVisibility(View.GONE);
            for (int i = 0; i < rewardCount; i++) {
                FirstChargeRewardInfo.FirstChargeReward rewardInfo = chargeRewardInfo.getFirstChargeRewardList().get(i);

                RewardItemView rewardItemView = new RewardItemView(getContext());
                rewardItemView.setData(rewardInfo);

                binding.itemFirst.addView(rewardItemView);
            }
        } else if (rewardCount == 3) {
            binding.itemSecond.setVisibility(View.GONE);
            for (int i = 0; i < rewardCount; i++) {
                FirstChargeRewardInfo.FirstChargeReward rewardInfo = chargeRewardInfo.getFirstChargeRewardList().get(i);

                RewardItemView rewardItemView = new RewardItemView(getContext());
                rewardItemView.setData(rewardInfo);

                binding.itemFirst.addView(rewardItemView);
            }
        } else if (rewardCount == 4) {
            binding.itemSecond.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewardCount; i++) {
                FirstChargeRewardInfo.FirstChargeReward rewardInfo = chargeRewardInfo.getFirstChargeRewardList().get(i);

                RewardItemView rewardItemView = new RewardItemView(getContext());
                rewardItemView.setData(rewardInfo);

                if (i < 2) {
                    binding.itemFirst.addView(rewardItemView);
                } else {
                    binding.itemSecond.addView(rewardItemView);
                }
            }
        } else if (rewardCount == 5) {
            binding.itemSecond.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewardCount; i++) {
                FirstChargeRewardInfo.FirstChargeReward rewardInfo = chargeRewardInfo.getFirstChargeRewardList().get(i);

                RewardItemView rewardItemView = new RewardItemView(getContext());
                rewardItemView.setData(rewardInfo);

                if (i < 3) {
                    binding.itemFirst.addView(rewardItemView);
                } else {
                    binding.itemSecond.addView(rewardItemView);
                }
            }

        } else if (rewardCount == 6) {
            binding.itemSecond.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewardCount; i++) {
                FirstChargeRewardInfo.FirstChargeReward rewardInfo = chargeRewardInfo.getFirstChargeRewardList().get(i);

                RewardItemView rewardItemView = new RewardItemView(getContext());
                rewardItemView.setData(rewardInfo);

                if (i < 3) {
                    binding.itemFirst.addView(rewardItemView);
                } else {
                    binding.itemSecond.addView(rewardItemView);
                }
            }

        }


    }

    /**
     * Only visible tabs are changed: the checked one gets a 35dp height and orange text, the
     * others 30dp and white. setLayoutParams is needed to apply the new height.
     */
    public void updateTabStyle(int tabId) {
        for (RadioButton tabButton : tabButtons) {
            if(tabButton.getVisibility() == View.VISIBLE){
                ViewGroup.LayoutParams layoutParams = tabButton.getLayoutParams();
                if(tabButton.getId() == tabId){
                    layoutParams.height = DPUtil.dip2px(35);
                    tabButton.setTextColor(Color.parseColor("#C06100"));
                }else{
                    layoutParams.height = DPUtil.dip2px(30);
                    tabButton.setTextColor(Color.parseColor("#ffffff"));
                }
                tabButton.setLayoutParams(layoutParams);
            }
        }
    }



}
