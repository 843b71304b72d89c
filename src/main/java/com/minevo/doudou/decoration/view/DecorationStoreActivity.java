/*
 * Runs a decoration shop for one user, with car, headwear and background pages in a ViewPager
 * driven by a tab indicator. The public setCar, setHeadwear, setBackground and setSelectedTab
 * methods record the current selection in helper, firstPurchase and selectedTab. The buy and send
 * buttons read that state and go through purchaseSelected, then showBuyDialog, then either a gift
 * request or a purchase request for the selected tab. Each request's result is routed to an
 * on...Bought or onGiftSent handler that shows dialogs or toasts. showCar and showBackground show
 * a full-screen preview, and back or the close icon clears it.
 */
package com.minevo.doudou.decoration.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.decoration.DecorationItemViewModel;
import com.minevo.doudou.decoration.DecorationSendViewModel;
import com.minevo.doudou.databinding.ActivityDecorationStoreBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.decoration.view.widget.TabNavigatorAdapter;
import com.minevo.doudou.image.ImageLoadKt;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.decoration.car.CarModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.minevo.xchat_android_core.home.bean.TabInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.HeadWearUtil;
import com.minevo.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@TypeId(R.layout.activity_decoration_store)
public class DecorationStoreActivity extends BaseBindingActivity<ActivityDecorationStoreBinding>
        implements TabNavigatorAdapter.OnTabClickListener {
    private HeadWearShopFragment headwearFragment;
    private CarShopFragment carFragment;
    private BackgroundListFragment backgroundFragment;
    /**
     * Shared between the purchase paths and the binding: holds the loaded user and the selected
     * car, headwear and background. It is created in init from the binding.
     */
    private DecorationItemViewModel helper;

    /**
     * Read from the intent in init; it is 0 when the extra is absent.
     */
    private long userId;
    private boolean isSelf;
    /**
     * Index of the page shown first (0 car, 1 headwear, 2 background); it is also handed to every
     * fragment.
     */
    private int initialPosition;

    /**
     * 标记是首次购买还是复购
     */
    private boolean firstPurchase = true;

    /**
     * 标记当前选中的tab是哪个
     */
    private int selectedTab;

    /**
     * No "position" extra is added, so init falls back to page 0, the car list.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 打开装扮商店，并且跳转到指定位置
     *
     * @param position 0:座驾列表 1:头饰列表 2:背景列表
     */
    public static void startAtPosition(Context context, long userId, int position) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Both extras default to 0, so a missing user id becomes 0 and a missing position opens
        // the car page.
        userId = getIntent().getLongExtra("userId", 0);
        initialPosition = getIntent().getIntExtra("position", 0);

        mBinding.setClickListener(this);
        helper = new DecorationItemViewModel(mBinding);
        // True only when the store belongs to the logged-in user; the same flag is copied to
        // helper.isGift.
        isSelf = userId == AuthModel.get().getCurrentUid();
        mBinding.setSelected(isSelf);
        helper.isGift = isSelf;

        //初始化导航
        List<TabInfo> tabs = new ArrayList<>(2);
        // Tab order matches the order the fragments are added below, so tab index i maps to page
        // i. onTabClick relies on this by passing the index straight to the pager.
        tabs.add(new TabInfo(1, "座驾"));
        tabs.add(new TabInfo(2, "头饰"));
        tabs.add(new TabInfo(3, "背景"));
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(this, tabs, 0);
        adapter.setIndicatorColor(ContextCompat.getColor(this, R.color.color_26a3fa));
        adapter.setSelectedColor(ContextCompat.getColor(this, R.color.color_333333));
        adapter.setNormalColor(ContextCompat.getColor(this, R.color.color_999999));
        adapter.setRoundRadius(2);
        adapter.setLineHeight(4);
        adapter.setLineWidth(17);
        adapter.setTextSize(15);
        adapter.setOnTabClickListener(this);

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs across the width left after 80dp of padding on each
        // side.
        navigator.setAdjustMode(true);
        navigator.setLeftPadding(DisplayUtils.dp2px(this, 80));
        navigator.setRightPadding(DisplayUtils.dp2px(this, 80));
        navigator.setAdapter(adapter);
        mBinding.tabIndicator.setNavigator(navigator);
        // Keeps the indicator's highlight in step with pager swipes in both directions.
        MagicIndicatorHelper.bind(mBinding.tabIndicator, mBinding.pager);

        // 下面的第二个fragment是头饰
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment receives the same starting position and the user id as a string.
        carFragment = CarShopFragment.newInstance(initialPosition,"" + userId);
        headwearFragment = HeadWearShopFragment.newInstance(initialPosition,"" + userId);
        backgroundFragment = BackgroundListFragment.newInstance(initialPosition,"" + userId);
        fragments.add(carFragment);
        fragments.add(headwearFragment);
        fragments.add(backgroundFragment);
        String[] tabTitles = new String[2];
        tabTitles[0] = "头饰";
        tabTitles[1] = "座驾";
        mBinding.pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));

        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pushes the new page index into the binding so bound views can react to the
                // visible page.
                mBinding.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // For example, startAtPosition(ctx, uid, 2) sets initialPosition to 2 here, and the
        // background page opens first.
        mBinding.pager.setCurrentItem(initialPosition);
        // With only three pages, a limit of 3 keeps every fragment attached, so switching tabs
        // does not recreate them.
        mBinding.pager.setOffscreenPageLimit(3);
        loadUserInfo();
    }

    @Override
    public void onTabClick(int index) {
        mBinding.pager.setCurrentItem(index);
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // bindToLifecycle stops delivery once the activity's lifecycle ends. The callback gets
        // either the user or a throwable, and both are passed on to onUserInfoLoaded.
        UserModel.get().getUserInfo(userId, true)
                .compose(bindToLifecycle())
                .subscribe((userInfo, throwable) -> {
                    onUserInfoLoaded(userInfo, throwable);
                });
    }

    public void showCar(CarInfo car) {
        // Entries that are null or have a non-positive id are ignored and show no preview.
        if (car == null || car.getCarId() <= 0) {
            return;
        }
        // A visible container marks preview mode. playSvgaEffect checks it to drop late results,
        // and onBackPressed checks it to close the preview before leaving.
        mBinding.container.setVisibility(View.VISIBLE);
        // Type 1 decodes an SVGA file and type 2 uses the animation player. Type 0 and unknown
        // types only reveal the empty container.
        switch (car.getCarEffectType()) {
            case 1:
                playSvgaEffect(car.getCarEffectUrl());
                break;
            case 2:
                ImageLoadKt.playAnimation(mBinding.animView, car.getCarEffectUrl());
                break;
            case 0:
            default:
                break;
        }
        // The click listener is replaced on each preview, so the close icon always matches the
        // preview type most recently shown.
        mBinding.frameIcon.setOnClickListener(this::closeCarPreview);
    }

    public void showBackground(BgInfo bgInfo) {
        if (bgInfo == null || bgInfo.getId() <= 0) {
            return;
        }
        mBinding.container.setVisibility(View.VISIBLE);
        // A non-empty effect URL takes priority. Otherwise the static picture is loaded into the
        // same effect view.
        if (!TextUtils.isEmpty(bgInfo.getEffect())) {
            // 预览背景本身如果是SVGA动画，播放SVGA
            playSvgaEffect(bgInfo.getEffect());
        } else {
            ImageLoader.loadUrl(this, bgInfo.getPic(), mBinding.effectView);
        }
        mBinding.frameIcon.setOnClickListener(this::closeBackgroundPreview);
    }

    private void closeCarPreview(View view) {
        helper.clearPreview();
    }

    private void closeBackgroundPreview(View view) {
        helper.clearPreview();
    }

    private void playSvgaEffect(String url) {
        try {
            // A null or malformed URL throws here. The catch below only prints the error, so the
            // container stays visible with nothing playing.
            URL svgaUrl = new URL(url);
            SVGAParser.Companion.shareParser().decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // Decoding is asynchronous, so the preview may already be closed. Playback is
                    // skipped only when the container is GONE.
                    if (mBinding.container.getVisibility() == View.GONE) {
                        // 已经不在预览状态，就不要播放了
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // 无限循环播放
                    mBinding.effectView.setLoops(-1);
                    mBinding.effectView.setImageDrawable(drawable);
                    mBinding.effectView.startAnimation();
                    // Clears the drawn frame when the animation is stopped, so a later preview
                    // does not show the last SVGA frame.
                    mBinding.effectView.setClearsAfterStop(true);
                }

                @Override
                public void onError() {
                    // Decode failures only show a toast and leave the container open.
                    Toast.makeText(DecorationStoreActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBuyDialog(boolean isGift) {
        // helper.user is set in onUserInfoLoaded. Until that load succeeds, pressing buy or send
        // does nothing.
        if (helper.user == null) {
            return;
        }
        // The dialog text depends on the tab code, whether this is a first purchase or a renewal,
        // and whether it is a gift.
        SpannableString description = helper.buildDescription(selectedTab, firstPurchase, isGift);

        getDialogManager().showTitledOkCancelDialog("购买提示", description,
                "确定", "取消", new CommonDialog.ActionListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onConfirm() {
                        // A gift sends all three selections together with the tab code and the
                        // store owner's id as a string.
                        if (isGift) {
                            DecorationSendViewModel.getInstance().sendGift(
                                    selectedTab,
                                    helper.headWear,
                                    helper.car,
                                    helper.background,
                                    userId + ""
                            ).compose(bindToLifecycle()).subscribe((result, throwable) -> {
                                onGiftSent(result, throwable);
                            });
                        } else {
                            // Purchase codes are 1 for headwear, 2 for car and 3 for background;
                            // any other selectedTab makes confirm do nothing.
                            if (selectedTab == 1) {
                                buyHeadwear();
                            } else if (selectedTab == 2) {
                                buyCar(helper.car);
                            } else if (selectedTab == 3) {
                                buyBackground();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        getDialogManager().dismissDialog();
                    }
                });
    }

    // ----------------  用户点击方法 ----------------
    private void purchaseSelected(boolean isGift) {
        // Blocks the dialog when nothing is selected for the current tab. This is what lets
        // buyHeadwear and buyCar dereference the selection without a null check.
        if (selectedTab == 2 && helper.car == null) {
            return;
        }
        if (selectedTab == 1 && helper.headWear == null) {
            return;
        }
        if (selectedTab == 3 && helper.background == null) {
            return;
        }

        showBuyDialog(isGift);
    }

    // ----------------  网络回调方法 ----------------
    private void onCarBought(ServiceResult service, Throwable throwable) throws Throwable {
        // Closes the progress dialog opened in buyCar before any result is shown. Checks run in
        // order: throwable, code 2103 (balance), code 6202 (off shelf), success, other failure
        // with code and message, and null result.
        getDialogManager().dismissDialog();
        if (throwable != null) {
            Toast.makeText(this, "购买失败：网络异常！", Toast.LENGTH_SHORT).show();
        } else if (service != null && service.getCode() == 2103) {
            getDialogManager().showInsufficientBalanceDialog();
        } else if (service != null && service.getCode() == 6202) {
            getDialogManager().showConfirmDialog("该车辆已下架，无法购买！", true,
                    null);
        } else if (service != null && service.isSuccess()) {
            if (firstPurchase) {
                getDialogManager().showBuyDecorationDialog("购买成功");
            } else {
                getDialogManager().showBuyDecorationDialog("续费成功");
            }
            // After one success, a further purchase counts as a renewal until a setter
            // recalculates the flag.
            firstPurchase = false;
            // Reloads only when the fragment's adapter exists, so the list is refreshed only once
            // it has been populated.
            if (carFragment != null && carFragment.getAdapter() != null) {
                carFragment.reload();
            }
        } else if (service != null && !service.isSuccess()) {
            Toast.makeText(this, "购买失败：错误码 " + service.getCode()
                    + service.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "购买失败：未知错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络请求结果
     */
    private void onUserInfoLoaded(UserInfo userInfo, Throwable error) throws Throwable {
        // Assigned even when null, so a failed load keeps showBuyDialog inactive; the error itself
        // is not shown.
        helper.user = userInfo;
        if (userInfo != null) {
            ImageLoader.loadUrl(this, userInfo.getAvatar(), mBinding.avatar);
            HeadWearInfo headWear = userInfo.getUserHeadwear();
            // The headwear overlay is drawn on the avatar only when it has a non-empty effect.
            if (headWear != null && !TextUtils.isEmpty(headWear.getEffect())) {
                HeadWearUtil.loadHeadWear(R.id.head_tag_id, headWear, mBinding.bubbleIcon);
            }
        }
    }

    private void onBackgroundBought(String bgStoreId, Throwable throwable) throws Throwable {
        // Balance and off-shelf exceptions get dedicated dialogs; any other error shows its
        // message as a toast.
        if (throwable != null) {
            if (throwable instanceof BalanceNotEnoughExeption) {
                getDialogManager().showInsufficientBalanceDialog();
            } else if (throwable instanceof HeadwearPulledOffShelvesException) {
                getDialogManager().showConfirmDialog("该背景已下架，无法购买！", true,
                        null);
            } else {
                toast(throwable.getMessage());
            }
        } else {
            if (firstPurchase) {
                getDialogManager().showBuyDecorationDialog("购买成功");
            } else {
                getDialogManager().showBuyDecorationDialog("续费成功");
            }
            firstPurchase = false;
            // After a successful background purchase, the view switches to renewal info instead of
            // reloading a fragment.
            helper.showRenewInfo();
        }
    }

    /**
     * Mirrors the purchase error mapping, but success leaves firstPurchase unchanged, because a
     * gift is not a purchase by the viewer.
     */
    private void onGiftSent(String error, Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (throwable instanceof BalanceNotEnoughExeption) {
                getDialogManager().showInsufficientBalanceDialog();
            } else if (throwable instanceof HeadwearPulledOffShelvesException) {
                getDialogManager().showConfirmDialog("该饰品已下架，无法购买！", true,
                        null);
            } else {
                toast(throwable.getMessage());
            }
        } else {
            getDialogManager().showBuyDecorationDialog("赠送成功");
        }
    }

    /**
     * 用户购买头饰
     */
    @SuppressLint("CheckResult")
    private void buyHeadwear() {
        // The selected headwear id is sent as a string; purchaseSelected has already ensured
        // headWear is non-null for code 1.
        helper.buyHeadWear(helper.headWear.getHeadwearId() + "", "1")
                .compose(bindToLifecycle())
                .subscribe((resultWrapper, throwable) -> {
                    onHeadwearBought(resultWrapper, throwable);
                });
    }

    /**
     * Returns early on error, so firstPurchase and the headwear list stay as they were.
     */
    private void onHeadwearBought(String error, Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (throwable instanceof BalanceNotEnoughExeption) {
                getDialogManager().showInsufficientBalanceDialog();
            } else if (throwable instanceof HeadwearPulledOffShelvesException) {
                getDialogManager().showConfirmDialog("该头饰已下架，无法购买！", true,
                        null);
            } else {
                toast(throwable.getMessage());
            }
            return;
        }
        if (firstPurchase) {
            getDialogManager().showBuyDecorationDialog("购买成功");
        } else {
            getDialogManager().showBuyDecorationDialog("续费成功");
        }
        firstPurchase = false;
        if (headwearFragment != null
                && headwearFragment.getAdapter() != null) {
            // Refreshes the headwear list only when its adapter exists.
            headwearFragment.refreshAndSelect();
        }
    }

    @SuppressLint("CheckResult")
    private void buyBackground() {
        helper.buyBackground()
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> onBackgroundBought(result, throwable));
    }

    @SuppressLint("CheckResult")
    private void buyCar(CarInfo car) {
        // The progress dialog is cancelable by the user; onCarBought dismisses it whatever the
        // result.
        getDialogManager().showProgressDialogCancelable(this, "加载中...", true);
        CarModel.get().buyThisCar(car.getCarId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((resultWrapper, throwable) -> {
                    onCarBought(resultWrapper, throwable);
                });
    }

    /**
     * firstPurchase is a single field shared by all three setters, so the setter called last
     * decides whether the dialog says purchase or renewal, whatever tab is shown.
     */
    public void setCar(CarInfo car) {
        if (car == null || car.getCarId() <= 0) return;
        helper.car = car;
        // Any buyType other than 1 is treated as a renewal.
        firstPurchase = (car.getBuyType() == 1); // 为1为车辆首次购买
        helper.updateCarView();
    }

    public void setHeadwear(HeadWearInfo headWearInfo) {
        if (headWearInfo == null || headWearInfo.getHeadwearId() <= 0) {
            return;
        }
        helper.headWear = headWearInfo;
        firstPurchase = (headWearInfo.getBuyType() == 1); // 为1为头饰首次购买
        helper.updateHeadWearView();
    }

    public void setBackground(BgInfo bgInfo) {
        if (bgInfo == null || bgInfo.getId() <= 0) {
            return;
        }
        helper.background = bgInfo;
        // For example, status 3 gives false and the dialog reads as a renewal; any other status
        // gives true.
        firstPurchase = (bgInfo.getStatus() != 3); // 判断背景是否第一次购买，状态为3为非首次购买
        helper.updateBackgroundView();
    }

    @Override
    public void onBackPressed() {
        // While a preview is visible, back only closes it; a second press leaves the activity.
        if (mBinding.container.getVisibility() == View.VISIBLE) {
            helper.clearPreview();
        } else {
            super.onBackPressed();
        }
    }

    public void setSelectedTab(int selectedTab) {
        // Expects the purchase codes 1 headwear, 2 car and 3 background, not the pager index,
        // which uses 0 for the car page.
        this.selectedTab = selectedTab;
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then the switch below dispatches by view id.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                MyDecorationActivity.launch(this,0);
                break;
            case R.id.tv_send:
                purchaseSelected(true);
                break;
            case R.id.tv_buy:
                purchaseSelected(false);
                break;
            case R.id.tv_go_send:
                // With a redirect link, the web page for the current tab code opens. Otherwise
                // friend selection opens and receives all three current selections.
                if (helper.hasRedirectLink) {
                    CommonWebViewActivity.start(this,
                            helper.getRedirectLinkByType(selectedTab));
                } else {
                    SelectFriendActivity.launch(this, selectedTab,
                            helper.car, helper.headWear, helper.background);
                }
                break;
        }
    }
}
