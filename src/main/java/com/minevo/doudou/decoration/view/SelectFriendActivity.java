/*
 * Lets the user pick a recipient from three list pages (friends, followed users, fans) and then
 * either gift a decoration or, for source type 4, confirm a share. launch packs the type and the
 * three possible items into the intent, and init unpacks them and builds the pages plus a search
 * action that receive the same arguments. showGiftConfirm takes the chosen recipient: for types 1
 * to 3 it shows a styled confirm dialog that leads to sendGift, and for type 4 its confirm returns
 * the chosen uid to the caller as the activity result and finishes.
 */
package com.minevo.doudou.decoration.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.databinding.ActivitySelectFriendBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.decoration.DecorationSendViewModel;
import com.minevo.doudou.decoration.view.widget.TabNavigatorAdapter;
import com.minevo.doudou.home.fragment.AttentionListFragment;
import com.minevo.doudou.ui.im.friend.FriendListFragment;
import com.minevo.doudou.ui.relation.FansListFragment;
import com.minevo.doudou.ui.search.SearchActivity;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.home.bean.TabInfo;

import java.util.ArrayList;
import java.util.List;

@TypeId(R.layout.activity_select_friend)
public class SelectFriendActivity extends BaseBindingActivity<ActivitySelectFriendBinding> implements TabNavigatorAdapter.OnTabClickListener {

    /**
     * With three pages, a limit of 3 keeps all of them alive while switching tabs.
     */
    private int offscreenLimit = 3;
    private String[] tabTitles  = new String[]{"好友", "关注", "粉丝"};

    /**
     * 1 headwear, 2 car, 3 background, 4 share, as used in showGiftConfirm; read from the "isCar"
     * extra with a default of 1.
     */
    private int sourceType;
    /**
     * Only read when sourceType is 4; values other than 101 and 104 leave the share dialog text
     * empty.
     */
    private int operatorType = 0;
    private CarInfo carInfo;
    private HeadWearInfo headWearInfo;
    private BgInfo bgInfo;

    @Override
    public void onTabClick(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }

    /**
     * type is stored under "isCar" and read back as sourceType; the items travel as Serializable
     * extras and may be null, since showGiftConfirm checks only the one that matches the type.
     */
    public static void launch(Context context, int type, CarInfo carInfo, HeadWearInfo headWearInfo, BgInfo bgInfo) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("isCar", type);
        intent.putExtra("carInfo", carInfo);
        intent.putExtra("wearInfo", headWearInfo);
        intent.putExtra("bgInfo", bgInfo);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        sourceType = getIntent().getIntExtra("isCar", 1);
        carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
        headWearInfo = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");
        bgInfo = (BgInfo) getIntent().getSerializableExtra("bgInfo");
        operatorType = getIntent().getIntExtra("KEY_SECOND_OPERATOR", 0);
        initTitleBar("");
        mBinding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public void performAction(View view) {
                // The boolean is false only for the share type, as for the list pages, so search
                // results act like those pages.
                SearchActivity.startForSend(SelectFriendActivity.this, sourceType != 4, sourceType, carInfo, headWearInfo, bgInfo);
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_send_search;
            }

            @Override
            public String getText() {
                return null;
            }
        });
        List<TabInfo> tabInfos = new ArrayList<>(2);
        TabInfo roomTab = new TabInfo(1, "好友");
        TabInfo homeTab = new TabInfo(2, "关注");
        TabInfo myTab = new TabInfo(3, "粉丝");
        tabInfos.add(roomTab);
        tabInfos.add(homeTab);
        tabInfos.add(myTab);
        mBinding.viewPager.setOffscreenPageLimit(offscreenLimit);
        // Page order matches the tab order built above, so a tab tap in onTabClick lands on the
        // matching list.
        mBinding.viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), createTabFragments(), tabTitles));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabNavigatorAdapter commonNavigatorAdapter = new TabNavigatorAdapter(this, tabInfos, 3);
        commonNavigatorAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    private List<Fragment> createTabFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance(sourceType != 4, sourceType));
        fragments.add(AttentionListFragment.newInstance(sourceType != 4, sourceType));
        fragments.add(FansListFragment.newInstance(sourceType != 4, sourceType));
        return fragments;
    }

    /**
     * sourceType chooses the dialog; a gift type whose item is null, or any unknown type, returns
     * without showing anything. The gift text is the five-character prefix, then targetAvatar,
     * then the item name and validity days; for example, with a 4-character targetAvatar the
     * styled span covers indexes 5 to 8.
     */
    public void showGiftConfirm(String targetUid, String targetNick, String targetAvatar) {
        String content;
        if (sourceType == 2 && carInfo != null) {
            content = "您将赠送给" + targetAvatar + "“" + carInfo.getName() + "”\n有效期" + carInfo.getDays() + "天";
        } else if (sourceType == 1 && headWearInfo != null) {
            content = "您将赠送给" + targetAvatar + "“" + headWearInfo.getName() + "”\n有效期" + headWearInfo.getDays() + "天";
        } else if (sourceType == 3 && bgInfo != null) {
            content = "您将赠送给" + targetAvatar + "“" + bgInfo.getName() + "”\n有效期" + bgInfo.getDays() + "天";
        } else if (sourceType == 4) {
            //101 邀请好友入驻，104 分享作品
            String dialogContent = "";
            if (101 == operatorType) {
                dialogContent = getResources().getString(R.string.family_invite_friends_slogan);
            } else if (104 == operatorType) {
                dialogContent = "是否分享该作品？";
            }
            getDialogManager().showShareConfirmDialog(targetNick, targetAvatar, dialogContent, new CommonDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    // For sharing, the chosen uid goes back to the caller as the activity result
                    // instead of being sent as a gift request.
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_TARGET_UID", targetUid);
                    intent.putExtra("EXTRA_TARGET_NAME", targetAvatar);
                    setResult(Activity.RESULT_OK, intent);
                    intent.putExtra("EXTRA_SESSION_TYPE", 1);
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
            // Returns here so the gift dialog below is never built for the share type.
            return;
        } else {
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The range starts right after the five-character prefix and ends before 5 plus the
        // inserted length, so exactly the targetAvatar text is enlarged 1.2 times and colored.
        spannableString.setSpan(sizeSpan, 5, 5 + targetAvatar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 5, 5 + targetAvatar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getDialogManager().showTitledOkCancelDialog("购买提示", spannableString, "确定", "取消", new CommonDialog.ActionListener() {
            @Override
            public void onConfirm() {
                sendGift(targetUid);
            }

            @Override
            public void onCancel() {
                getDialogManager().dismissDialog();
            }
        });
    }

    private void sendGift(String targetUid) {
        // bindToLifecycle ends the subscription with this activity's lifecycle; on success a
        // confirmation dialog is shown.
        DecorationSendViewModel.getInstance().sendGift(sourceType, headWearInfo, carInfo, bgInfo, targetUid)
                .compose(bindToLifecycle())
                .doOnSuccess(this::showGiftSuccess)
                .subscribe();
    }

    private void showGiftSuccess(String dec) throws Throwable {
        getDialogManager().showBuyDecorationDialog("赠送成功");
    }
}
