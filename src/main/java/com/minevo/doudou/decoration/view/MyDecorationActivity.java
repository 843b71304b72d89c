/*
 * Hosts three pages of owned decorations (cars, headwear and backgrounds) with a bottom bar that
 * shows the selected item's price, validity days and a buy or renew action, plus a preview layer
 * that plays car or background effects. Child pages report selections through the CarCallback
 * methods and the public show methods, which cache the item in carInfo, headWearInfo or bgInfo and
 * refresh the bar. A click on the action button uses purchaseMode to pick the car buy dialog or
 * the headwear or background fragment's own purchase flow. The preview views exist only after
 * showPreview has inflated the stub, so code that plays an effect runs after showPreview and code
 * that stops one checks previewLayout first.
 */
package com.minevo.doudou.decoration.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.databinding.MyDecorationBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.decoration.view.widget.BuyCarDialog;
import com.minevo.doudou.decoration.view.widget.TabNavigatorAdapter;
import com.minevo.doudou.image.ImageLoadKt;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.decoration.car.CarModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.home.bean.TabInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The three fragment fields are built in initViews, take any instances the pager restores, and
 * serve both the pager and the buy button in onClick.
 */
@TypeId(R.layout.activity_my_decoration)
public class MyDecorationActivity extends BaseBindingActivity<MyDecorationBinding> implements CarCallback, View.OnClickListener, TabNavigatorAdapter.OnTabClickListener {

    /**
     * Stub for the preview layer; showPreview inflates it once, after which previewLayout and the
     * four preview views below become non-null.
     */
    private ViewStub previewStub;
    private RelativeLayout previewLayout;
    private ImageView backView;
    private ViewPager viewPager;
    private SVGAImageView svgaCarView;
    private AnimView vapCarView;
    private TextView buyNowView;
    private TextView buyCancelView;

    private MagicIndicator magicIndicator;
    private TextView actionView;
    private TextView priceView;
    private TextView durationView;
    private LinearLayout priceContainer;

    private MyCarFragment carFragment;
    private MyHeadWearFragment headWearFragment;
    private MyBackgroundFragment backgroundFragment;

    /**
     * Page index taken from the "position" extra in init and applied at the end of initViews; 0
     * opens the first page.
     */
    private int initialTab;
    /**
     * Consumed by shouldRefresh, so only its first call returns true.
     */
    private boolean firstLoad = true;
    /**
     * Chooses which cached item the action button buys in onClick: 1 headwear, 2 car, 3
     * background; it starts at 2, so the car branch applies until setPurchaseMode changes it.
     */
    private int purchaseMode = 2;

    /**
     * Last selections pushed by useCar, showHeadWearInfo and showBgInfo; they are stored even when
     * null or id-less, so onClick checks them again before buying.
     */
    private CarInfo carInfo;
    private HeadWearInfo headWearInfo;
    private BgInfo bgInfo;
    /**
     * Kept so onBuyResult can dismiss it when the purchase request completes, on success and on
     * failure alike.
     */
    private BuyCarDialog buyDialog;

    /**
     * Assigns the bottom-bar views that useCar and the show methods write to, so those callbacks
     * rely on init having run this first.
     */
    private void initViews() {
        backView = mBinding.ivBack;
        viewPager = mBinding.viewPager;
        previewStub = mBinding.includedLayout.getViewStub();

        magicIndicator = mBinding.magicIndicator;
        actionView = mBinding.tvTabOne;
        priceView = mBinding.tvTabThree;
        durationView = mBinding.tvTabTwo;
        priceContainer = mBinding.layoutContent;
        actionView.setOnClickListener(this);

        List<TabInfo> tabInfos = new ArrayList<>(2);
        TabInfo carTab = new TabInfo(1, "车库");
        TabInfo decorationTab = new TabInfo(2, "头饰");
        TabInfo bgTab = new TabInfo(3, "背景");
        tabInfos.add(carTab);
        tabInfos.add(decorationTab);
        tabInfos.add(bgTab);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabNavigatorAdapter commonNavigatorAdapter = new TabNavigatorAdapter(this, tabInfos, 0);
        commonNavigatorAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes, while taps reach the pager through
        // onTabClick.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        backView.setOnClickListener(this);

        // Created up front so onClick can reach the headwear and background fragments even before
        // their pages are shown; the car fragment receives this activity.
        headWearFragment = new MyHeadWearFragment();
        carFragment = MyCarFragment.newInstance(this);
        backgroundFragment = new MyBackgroundFragment();

        // With only three pages, a limit of 3 keeps every page alive while switching tabs, so the
        // fragment fields stay attached.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index 0 is the car page, 1 headwear, 2 background; the trailing return only
                // covers indexes outside 0 to 2, which getCount never produces.
                if (i == 0) {
                    return carFragment;
                } else if (i == 1) {
                    return headWearFragment;
                } else if (i == 2) {
                    return backgroundFragment;
                }
                return carFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the FragmentManager can return existing fragments without
                // calling getItem, so the fields are reassigned to the instances actually
                // attached; otherwise onClick would call into fragments that are not on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    carFragment = (MyCarFragment) fragment;
                } else if (position == 1) {
                    headWearFragment = (MyHeadWearFragment) fragment;
                } else if (position == 2) {
                    backgroundFragment = (MyBackgroundFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        // Runs after the adapter is set so the requested page exists; ViewPager clamps an
        // out-of-range index to the last page.
        viewPager.setCurrentItem(initialTab);
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates and looks up the player and
     * button views, and later calls only make the layer visible again. The layer itself gets a
     * click listener that matches no branch in onClick, which keeps its taps from reaching the
     * pager beneath.
     */
    private void showPreview() {
        if (previewLayout == null) {
            previewLayout = (RelativeLayout) previewStub.inflate();
            previewLayout.setOnClickListener(this);
            svgaCarView = previewLayout.findViewById(R.id.svga_car_play);
            vapCarView = previewLayout.findViewById(R.id.vap_car_play);
            buyNowView = previewLayout.findViewById(R.id.tv_buy_now);
            buyCancelView = previewLayout.findViewById(R.id.tv_buy_cancel);
            previewLayout.findViewById(R.id.iv_close).setOnClickListener(view -> onPreviewCloseClicked(view));
            buyNowView.setOnClickListener(this);
            buyCancelView.setOnClickListener(this);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both players and drops the SVGA drawable before hiding, so a later preview starts from
     * a blank view; nothing happens if the stub was never inflated.
     */
    private void stopPreview() {
        if (previewLayout != null) {
            svgaCarView.stopAnimation(true);
            svgaCarView.setImageDrawable(null);
            vapCarView.stopPlay();
            vapCarView.clearAnimation();
            previewLayout.setVisibility(View.GONE);
        }
    }

    private void onPreviewCloseClicked(View view) {
        if (previewLayout != null) {
            svgaCarView.stopAnimation(true);
            svgaCarView.setImageDrawable(null);
            vapCarView.stopPlay();
            vapCarView.clearAnimation();
            previewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the dialog first, then checks outcomes in a fixed order: a transport error, two
     * specific server codes, success, any other failure code, and finally a null result with no
     * error. On success the car list is refreshed from senderCarInfo, and the message depends on
     * currentCarInfo's buy type: 1 reads as bought, anything else as renewed.
     */
    private void onBuyResult(CarInfo senderCarInfo, CarInfo currentCarInfo, ServiceResult result, Throwable throwable) throws Throwable {
        if (buyDialog != null) {
            buyDialog.dismiss();
        }
        if (throwable != null) {
            Toast.makeText(MyDecorationActivity.this, "购买失败：网络异常！", Toast.LENGTH_SHORT).show();
        } else if (result != null && result.getCode() == 2103) {
            //余额不足
            getDialogManager().showInsufficientBalanceDialog();
        } else if (result != null && result.getCode() == 6202) {
            //车下架了
            getDialogManager().showCancelableDialog("该车辆已下架，无法购买！", true, null);
        } else if (result != null && result.isSuccess()) {
            if (carFragment != null && carFragment.getAdapter() != null) {
                carFragment.getAdapter().renewCar(senderCarInfo);
            }
            if (currentCarInfo.getBuyType() == 1) {
                getDialogManager().showBuyDecorationDialog("购买成功");
            } else {
                getDialogManager().showBuyDecorationDialog("续费成功");
            }
        } else if (result != null && !result.isSuccess()) {
            Toast.makeText(MyDecorationActivity.this, "购买失败：错误码 " + result.getCode() + result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MyDecorationActivity.this, "购买失败：未知错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the purchase by currentCarInfo's id; the subscriber receives either a ServiceResult
     * or a throwable and passes both on to onBuyResult, which handles each case.
     */
    private void buyCar(CarInfo senderCarInfo, CarInfo currentCarInfo) {
        CarModel.get().buyThisCar(currentCarInfo.getCarId())
                .subscribe((result, throwable) -> onBuyResult(currentCarInfo, senderCarInfo, result, throwable));
    }

    /**
     * Decodes the SVGA file from the network asynchronously; a malformed URL is caught and only
     * printed, so nothing plays.
     */
    private void playSvgaUrl(String url) {
        try {
            URL urlResource = new URL(url);
            SVGAParser.Companion.shareParser().decodeFromURL(urlResource, new SVGAParser.ParseCompletion() {
                // 播放网络资源
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The user may close the preview while decoding runs; in that case the
                    // finished animation is not played into the hidden layer.
                    if (previewLayout.getVisibility() == View.GONE) return;
                    SVGADrawable svgaCarDrawable = new SVGADrawable(svgaVideoEntity);
                    svgaCarView.setLoops(-1);
                    svgaCarView.setImageDrawable(svgaCarDrawable);
                    svgaCarView.startAnimation();
                    svgaCarView.setClearsAfterStop(true);
                }

                @Override
                public void onError() {
                    Toast.makeText(MyDecorationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null items and non-positive ids are ignored silently, and buy type 0 gets a denial toast
     * instead of a dialog. The dialog calls back with the chosen entry, which buyCar orders, while
     * the original item is passed along for the list refresh.
     */
    private void showBuyDialog(CarInfo currentCarInfo) {
        if (currentCarInfo != null && currentCarInfo.getCarId() > 0) {
            if (currentCarInfo.getBuyType() == 0) {
                toast(R.string.decoration_permission_deny);
                return;
            }
            buyDialog = new BuyCarDialog(this, currentCarInfo, decoration -> buyCar(currentCarInfo, decoration));
            buyDialog.show();
        }
    }

    /**
     * position selects the opening page and is read back in init as initialTab: 0 car, 1 headwear,
     * 2 background.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, MyDecorationActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void useCar(CarInfo carInfo) {
        // 1:购买，2:续费，其他:隐藏
        this.carInfo = carInfo;
        if (carInfo != null && carInfo.getCarId() > 0) {
            priceContainer.setVisibility(View.VISIBLE);
            durationView.setText("/" + carInfo.getShowDays() + "天");
            priceView.setText(carInfo.getShowPrice() + "");
            switch (carInfo.getBuyType()) {
                case 1:
                    actionView.setText("购买");
                    actionView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    actionView.setText("续费");
                    actionView.setVisibility(View.VISIBLE);
                    break;
                default:
                    actionView.setVisibility(View.GONE);
                    break;
            }
        } else {
            priceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldRefresh() {
        // Example: the first call returns true and every later call returns false.
        boolean freshFirst = firstLoad;
        firstLoad = false;
        return freshFirst;
    }

    @Override
    public void removeCar(CarInfo carInfo) {
        // Opens the buy or renew dialog through showBuyDialog; onClick uses this as its car
        // purchase path.
        showBuyDialog(carInfo);
    }

    @Override
    protected void init() {
        // Read before initViews so the setCurrentItem call there sees the requested page.
        initialTab = getIntent().getIntExtra("position", 0);
        initViews();
    }

    @Override
    public void showCarDetail(CarInfo carInfo) {
        // Inflates or reveals the preview first so the player views exist. Effect type 1 plays an
        // SVGA file, 2 plays a VAP animation, and any other type leaves an empty preview showing.
        showPreview();
        switch (carInfo.getCarEffectType()) {
            case 1:
                playSvgaUrl(carInfo.getCarEffectUrl());
                break;
            case 2:
                ImageLoadKt.playAnimation(vapCarView, carInfo.getCarEffectUrl());
                break;
        }
    }

    /**
     * 1 头饰 2 车 3 背景
     */
    public void setPurchaseMode(int mode) {
        this.purchaseMode = mode;
    }

    public void showBgInfo(BgInfo info) {
        // Status 1 shows renewPrice with the renew label, any other status price with the buy
        // label; actionView's visibility is left as the previous call set it.
        this.bgInfo = info;
        if (info != null && info.getId() > 0) {
            priceContainer.setVisibility(View.VISIBLE);
            durationView.setText("/" + info.getDays() + "天");
            if (info.getStatus() == 1) { //续费
                priceView.setText(info.getRenewPrice() + "");
                actionView.setText("续费");
            } else {
                priceView.setText(info.getPrice() + "");
                actionView.setText("购买");
            }
        } else {
            priceContainer.setVisibility(View.GONE);
        }
    }

    public void showBgEffect(BgInfo info) {
        // The preview is revealed even for a null or id-less item, which then plays nothing. A
        // non-empty effect URL plays as SVGA; otherwise the static picture is loaded into the SVGA
        // view.
        showPreview();
        if (info != null && info.getId() > 0) {
            if (!TextUtils.isEmpty(info.getEffect())) {
                playSvgaUrl(info.getEffect());
            } else {
                // 生效图片
                ImageLoader.loadUrl(this, info.getPic(), svgaCarView);
            }
        }
    }

    public void showHeadWearInfo(HeadWearInfo info) {
        this.headWearInfo = info;
        // Same bar rules as useCar, keyed on headwearId.
        if (info != null && info.getHeadwearId() > 0) {
            priceContainer.setVisibility(View.VISIBLE);
            durationView.setText("/" + headWearInfo.getShowDays() + "天");
            priceView.setText(headWearInfo.getShowPrice() + "");
            switch (headWearInfo.getBuyType()) {
                case 1:
                    actionView.setText("购买");
                    actionView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    actionView.setText("续费");
                    actionView.setVisibility(View.VISIBLE);
                    break;
                default:
                    actionView.setVisibility(View.GONE);
                    break;
            }
        } else {
            priceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes a visible preview and is consumed there; only when no preview
        // exists or it is already hidden does the activity close, after both players are cleared.
        if (previewLayout == null) {
            super.onBackPressed();
        } else if (previewLayout.getVisibility() == View.VISIBLE) {
            // Preview is visible and needs to be dismissed
            svgaCarView.clearAnimation();
            svgaCarView.setImageDrawable(null);
            vapCarView.stopPlay();
            vapCarView.clearAnimation();
            previewLayout.setVisibility(View.GONE);
        } else {
            // Preview is not visible, so close the activity
            if (svgaCarView != null) {
                svgaCarView.clearAnimation();
                svgaCarView.setImageDrawable(null);
                previewLayout.setVisibility(View.GONE);
            }
            if (vapCarView != null) {
                vapCarView.stopPlay();
                vapCarView.clearAnimation();
                previewLayout.setVisibility(View.GONE);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            // finish only schedules the close, so the preview is still stopped right after it.
            stopPreview();
        } else if (v.getId() == R.id.tv_buy_cancel) {
            stopPreview();
        } else if (v == actionView || v == buyNowView) {
            // The bottom action button and the preview's buy button share this path; the car
            // branch needs a valid id, while the other two only need a non-null item.
            if (carInfo != null && carInfo.getCarId() > 0 && purchaseMode == 2) {
                removeCar(carInfo);
            } else if (purchaseMode == 1 && headWearInfo != null) {
                headWearFragment.showBuyDialog(headWearInfo);
            } else if (purchaseMode == 3 && bgInfo != null) {
                backgroundFragment.confirmBuy(bgInfo);
            }
        }
    }
}
