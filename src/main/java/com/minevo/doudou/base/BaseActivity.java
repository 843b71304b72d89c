/*
 * Base screen class that the app's activities extend. onCreate creates the Rx disposable container
 * and can set the window background; onDestroy disposes it and closes any gift or rank dialogs
 * still on screen. The IDataStatus methods swap one status fragment (loading, no data, reload,
 * network error) into a container view under STATUS_TAG, and hideStatus removes it. Between
 * onResume and onPause a NIM broadcast observer is registered; it unwraps each message's JSON
 * "body" and onReceivedNimBroadcastMessage dispatches it by its first and second codes to queued
 * gift and rank dialogs, red-packet dialogs, EventBus posts or a data refresh. Back, home, key and
 * activity-result events go to the visible BaseFragment first.
 */
package com.minevo.doudou.base;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.fragment.BaseStatusFragment;
import com.minevo.doudou.fragment.LoadingFragment;
import com.minevo.doudou.fragment.NetworkErrorFragment;
import com.minevo.doudou.fragment.NoDataFragment;
import com.minevo.doudou.status.ReloadFragment;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.redpackage.RedPackageGoRoomDialog;
import com.minevo.doudou.avroom.redpackage.RedPackageOpenDialog;
import com.minevo.doudou.common.widget.StatusLayout;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.radiodating.TopBroadInfoHolder;
import com.minevo.doudou.reciever.ConnectiveChangedReceiver;
import com.minevo.doudou.ui.login.AddUserInfoActivity;
import com.minevo.doudou.ui.login.LoginActivity;
import com.minevo.doudou.ui.login.RegisterActivity;
import com.minevo.doudou.ui.login.ThirdLoginBinderActivity;
import com.minevo.doudou.ui.widget.CommonToolbar;
import com.minevo.doudou.ui.widget.dialog.AllServiceGiftDialog;
import com.minevo.doudou.ui.widget.dialog.GiftAllServiceDialog;
import com.minevo.doudou.ui.widget.dialog.GiftAllServiceLevelOneDialog;
import com.minevo.doudou.ui.widget.dialog.GiftAllServiceLevelTwoDialog;
import com.minevo.doudou.ui.widget.dialog.GiftAllServiceRankDialog;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.bean.BaseProtocol;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;
import com.minevo.xchat_android_core.noble.AllServiceRankProtocol;
import com.minevo.xchat_android_core.public_chat_hall.bean.TopBroadInfo;
import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_library.utils.ActivityUtils;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import com.minevo.xchat_android_library.utils.crypto.DesCipher;
import com.minevo.xchat_android_library.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Abstract base for screens. It gives default IDataStatus behaviour, empty ConnectivityListener
 * callbacks for subclasses to override, and an empty onClick so subclasses can register the
 * activity itself as a click listener.
 */
public abstract class BaseActivity extends UI implements IDataStatus, ConnectiveChangedReceiver.ConnectivityListener, View.OnClickListener {
    private static final Object TAG = BaseActivity.class.getSimpleName();
    /**
     * Every status-fragment transaction uses this tag, so each show call replaces the previous
     * status view in its container and hideStatus can find it again.
     */
    private static final String STATUS_TAG = "STATUS_TAG";
    protected TitleBar mTitleBar;
    protected Context context;
    /**
     * Created lazily by getDialogManager, so each activity has at most one CommonDialog.
     */
    private CommonDialog mDialogManager;
    /**
     * Created on the first register call and kept, so the same instance is passed when registering
     * in onResume and unregistering in onPause.
     */
    private BroadcastObserver observer;
    /**
     * Created in onCreate and disposed and set to null in onDestroy; after destroy, subclasses
     * must not add to it.
     */
    protected CompositeDisposable mCompositeDisposable;

    protected CommonToolbar mToolBar;

    /**
     * True only between onResume and onPause; most broadcast cases return early when it is false.
     */
    private boolean isResume;

    /**
     * FIFO queue of non-level-3 all-server gift notices. The head is the entry being shown, and
     * the interval timer removes it on its next tick.
     */
    private ArrayList<AllServiceGiftProtocol.DataBean> mGiftList = new ArrayList<>();
    /**
     * FIFO queue of rank notices, shown one at a time by showRankDialog, which chains on each
     * dialog's dismiss.
     */
    private ArrayList<AllServiceRankProtocol.DataBean> rankList = new ArrayList<>();

    /**
     * The level-3 gift dialog currently on screen, if any; onBackPressed and onDestroy close it
     * before anything else.
     */
    private AllServiceGiftDialog level3GiftDialog;

    private GiftAllServiceRankDialog allServiceRankDialog;

    /**
     * Interval subscription that steps through mGiftList; it stays non-null after the timer
     * completes.
     */
    private Disposable giftDisposable;
    /**
     * Set when a new timer is created so its first tick shows the head without first removing it.
     */
    private boolean isCreateGiftDisposable;

    /**
     * FIFO queue of level-3 gift notices, drained by showGiftDialog through dismiss chaining.
     */
    private ArrayList<AllServiceGiftProtocol.DataBean> mLevel3giftList = new ArrayList<>();
    /**
     * Every lower-level gift dialog that has been shown, kept so onDestroy can dismiss the ones
     * still on screen.
     */
    private ArrayList<GiftAllServiceDialog> mGiftDialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mCompositeDisposable = new CompositeDisposable();
        // The default setBgColor returns 0, so the theme background stays unless a subclass
        // returns a resource id greater than 0.
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
    }


    /**
     * On Lollipop and later the window draws the system bar backgrounds and the status bar is
     * coloured directly. On KitKat the status bar is made translucent and SystemBarTintManager
     * adds a tinted view behind it, using the same primary colour.
     */
    private void configStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // translucent status bar
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only has an effect when the translucent-status flag is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are adjusted before the
            // colour is applied.
            window.clearFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.primary));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager statusBarTintManager = new SystemBarTintManager(this);
            statusBarTintManager.setStatusBarTintEnabled(true);
            statusBarTintManager.setNavigationBarTintEnabled(true);
            statusBarTintManager.setStatusBarTintResource(R.color.primary);// 设置预制的背景资源
        }

    }

    /**
     * Hook for subclasses: return a drawable or colour resource id to use as the window
     * background, or 0 to keep the theme's.
     */
    protected int setBgColor() {
        return 0;
    }

    protected boolean shouldConfigStatusBar() {
        return true;
    }

    /**
     * Delegates to DesCipher.encrypt. If encryption throws, the stack trace is printed and the
     * empty string is returned, so callers get "" rather than an exception.
     */
    public String DESAndBase64(String content) {
        String str = "";
        try {
            str = DesCipher.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Returns whether the network is available and shows a toast, using the application context,
     * only when it is not.
     */
    public boolean checkNetToast() {
        boolean avialable = isNetworkAvailable();
        if (!avialable) {
            ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable);
        }
        return avialable;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isAvailable(this);
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * String toasts go through the UI-thread variant, while the resource-id overloads below call
     * showToast directly.
     */
    public void toast(String msg, int time) {
        ToastUtils.showToastOnUiThread(BasicConfig.INSTANCE.getAppContext(), msg, time);
    }

    public void toast(@StringRes int strRes) {
        toast(strRes, Toast.LENGTH_SHORT);
    }

    public void toast(@StringRes int strRes, int time) {
        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), strRes, time);
    }

    /**
     * Uses the currently focused view's window token; if nothing has focus, it does nothing.
     */
    public void hideIME() {
        View view = getCurrentFocus();
        if (view != null) {
            hideIME(view);
        }
    }

    public void hideIME(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * A null view falls back to the focused view, and the method returns quietly if neither
     * exists. SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    public void showIME(View view) {
        if (view == null) {
            view = getCurrentFocus();
            if (view == null) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void initToolBar(int titleRes) {
        initToolBar(getString(titleRes));
    }

    /**
     * Only layouts that contain R.id.toolbar are affected; otherwise nothing happens. The back
     * arrow calls onLeftClickListener, which finishes the activity by default.
     */
    public void initToolBar(CharSequence title) {
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            mToolBar.setCenterTitle(title);
            mToolBar.setNavigationIcon(R.drawable.arrow_left);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    public void initTitleBar() {
        initTitleBar("");
    }

    /**
     * Returns the same dialog on every call; it is created on first use and cannot be cancelled by
     * touching outside it.
     */
    public CommonDialog getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new CommonDialog(this);
            mDialogManager.setCanceledOnTouchOutside(false);
        }
        return mDialogManager;
    }

    /**
     * Same pattern as initToolBar, but for a TitleBar with id R.id.title_bar; a layout without it
     * is skipped silently.
     */
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_title));

            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    /**
     * False once the activity is finishing or destroyed. Broadcast and dialog callbacks check this
     * before touching the UI.
     */
    public boolean isValid() {
        return !(isFinishing() || isDestroyed());
    }

    /**
     * @return true: on top of the stack with no fragment added, false: others
     */
    public boolean isTopActive() {
        if (!isTopActivity()) {
            return false;
        }
        // Any added fragment makes the result false, including a status fragment added under
        // STATUS_TAG by showLoading or showNoData.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return true;
        }
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断当前activity 是否栈顶activity
     */
    public boolean isTopActivity() {
        return ActivityUtils.isTopActivity(this);
    }

    /**
     * Hook run by the toolbar and title-bar back arrows; override it to do something other than
     * finish.
     */
    protected void onLeftClickListener() {
        finish();
    }

    /**
     * Screens that must not be left by an edge swipe (main, login, room) turn it off. These
     * screens have no swipe-back gesture, so there is nothing to turn off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    /**
     * The keyboard is hidden first. Then the first showing dialog is dismissed, level-3 gift
     * before rank, and the activity only goes back when neither is showing. Exceptions from
     * dismiss or super are logged, not thrown.
     */
    @Override
    public void onBackPressed() {
        hideIME();
        if (level3GiftDialog != null && level3GiftDialog.isShowing()) {
            try {
                level3GiftDialog.dismiss();
            } catch (Exception e) {
                LogUtils.logError(this, e);
            }
        } else if (allServiceRankDialog != null && allServiceRankDialog.isShowing()) {
            try {
                allServiceRankDialog.dismiss();
            } catch (Exception e) {
                LogUtils.logError(this, e);
            }
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                LogUtils.logError(this, e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }

        // Stops the gift interval so it no longer ticks and creates dialogs for a destroyed
        // activity.
        if (giftDisposable != null) {
            giftDisposable.dispose();
            giftDisposable = null;
        }

        if (level3GiftDialog != null && level3GiftDialog.isShowing()) {
            // The dismiss listener is removed first; otherwise dismissing would run showGiftDialog
            // and open the next queued dialog on a dying activity. The rank dialog below is
            // handled the same way.
            level3GiftDialog.setOnDismissListener(null);
            level3GiftDialog.dismiss();
            level3GiftDialog = null;
        }

        if (allServiceRankDialog != null && allServiceRankDialog.isShowing()) {
            allServiceRankDialog.setOnDismissListener(null);
            allServiceRankDialog.dismiss();
            allServiceRankDialog = null;
        }

        // Lower-level gift dialogs have no chaining listener, so they are only dismissed if still
        // showing.
        for (GiftAllServiceDialog mGiftDialog : mGiftDialogs) {
            if (mGiftDialog != null && mGiftDialog.isShowing()) {
                mGiftDialog.dismiss();
            }
        }

        super.onDestroy();

        AbsNimLog.i(this.getClass().getName(), "onDestroy");
    }

    @Override
    public void showNoData() {
        // Passes icon 0 and empty text to the full overload.
        showNoData(0, "");
    }

    @Override
    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }

    /**
     * show No data
     *
     * @param imgResId    Icon resource id
     * @param description No Data desc
     */
    @SuppressLint("ResourceType")
    @Override
    public void showNoData(@DrawableRes int imgResId, CharSequence description) {
        if (!checkActivityValid()) {
            return;
        }

        // The container must be the view with id status_layout. If it is missing, only a warning
        // is logged.
        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            BaseStatusFragment fragment = NoDataFragment.newInstance(imgResId, description);
            fragment.setClickListener(getLoadListener());
            // commitAllowingStateLoss stops a call made after onSaveInstanceState from throwing,
            // at the cost that the change may be lost if state is restored.
            getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            LogUtils.logWarn(this, "jdoe, had not set layout id ");
        }
    }

    /**
     * show No data
     *
     * @param statusLayout Your own layout
     * @param imgResId     Icon resource id
     * @param description  No Data desc
     */
    @Override
    public void showNoData(View statusLayout, int imgResId, CharSequence description) {
        // Fragment transactions target a container id, so a null view or one without an id is
        // ignored silently.
        if (!checkActivityValid() || statusLayout == null || statusLayout.getId() == View.NO_ID) {
            return;
        }
        BaseStatusFragment fragment = NoDataFragment.newInstance(imgResId, description);
        fragment.setClickListener(getLoadListener());
        getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    /**
     * show reload view
     */
    @Override
    public void showReload() {
        // Passes icon 0 and content resource 0 to the full overload.
        showReload(0, 0);
    }

    /**
     * show reload view
     *
     * @param imgResId   Icon resource id
     */
    @SuppressLint("ResourceType")
    @Override
    public void showReload(int imgResId, @StringRes int contentRes) {
        if (!checkActivityValid()) {
            return;
        }

        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            // The reload button's click goes to getLoadListener, which calls onReloadDate.
            BaseStatusFragment fragment = ReloadFragment.newInstance(imgResId, contentRes);
            fragment.setClickListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            LogUtils.logWarn(this, "jdoe, had not set layout id ");
        }
    }

    /**
     * show reload view
     *
     * @param statusLayout Your own layout
     * @param imgResId     Icon resource id
     */
    @Override
    public void showReload(View statusLayout, int imgResId, int contentRes) {
        if (!checkActivityValid() || statusLayout == null || statusLayout.getId() == View.NO_ID) {
            return;
        }
        BaseStatusFragment fragment = ReloadFragment.newInstance(imgResId, contentRes);
        fragment.setClickListener(getLoadListener());
        getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    /**
     * show data loading view
     */
    @Override
    public void showLoading() {
        // Passes 0 for both the icon and the progress text.
        showLoading(0, 0);
    }

    /**
     * show data loading view
     *
     * @param imgResId     Icon resource id
     */
    @SuppressLint("ResourceType")
    @Override
    public void showLoading(@DrawableRes int imgResId, @StringRes int progRes) {
        if (!checkActivityValid()) {
            return;
        }

        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            // The image and text arguments are not passed on: a bare LoadingFragment is used, with
            // no click listener.
            Fragment fragment = new LoadingFragment();
            getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            LogUtils.logWarn(this, "jdoe, had not set layout id ");
        }

    }

    @Override
    public void showLoading(View statusLayout) {
        showLoading(statusLayout, 0, 0);
    }

    /**
     * show data loading view
     *
     * @param statusLayout Your own layout
     * @param imgResId     Icon resource id
     */
    @Override
    public void showLoading(View statusLayout, int imgResId, int progRes) {
        if (!checkActivityValid() || statusLayout == null || statusLayout.getId() == View.NO_ID) {
            return;
        }
        // Same as the overload above, but targets the caller's container after checking that it
        // has an id.
        getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), new LoadingFragment(), STATUS_TAG).commitAllowingStateLoss();
    }

    /**
     * show network error view
     */
    @SuppressLint("ResourceType")
    @Override
    public void showNetworkErr() {
        if (!checkActivityValid()) {
            return;
        }

        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            // The error view gets the same reload listener, so tapping it calls onReloadDate.
            BaseStatusFragment fragment = new NetworkErrorFragment();
            fragment.setClickListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            LogUtils.logWarn(this, "jdoe, had not set layout id ");
        }
    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public void showPageError(int tips) {
        if (!checkActivityValid()) {
            return;
        }

        // The retry view is found through R.id.loading_more, and its parent must be a StatusLayout
        // for the cast below. The retry click uses getLoadMoreListener, which is null by default.
        View more = findViewById(R.id.loading_more);
        if (more == null) {
            LogUtils.logWarn(this, "jdoe, showReload more is NULL");
            return;
        }
        ((StatusLayout) more.getParent()).showRetry(tips, getLoadMoreListener());
    }

    @Override
    public void showPageError(View view, int tips) {
        if (!checkActivityValid() || view == null) {
            return;
        }
        // Searches only inside the given view, and checks the parent's type instead of casting, so
        // a mismatch is ignored.
        View more = view.findViewById(R.id.loading_more);
        if (more != null && more.getParent() instanceof StatusLayout) {
            ((StatusLayout) more.getParent()).showRetry(tips, getLoadMoreListener());
        }
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }

        // Same lookup and StatusLayout parent rule as showPageError, but shows the loading state.
        View more = findViewById(R.id.loading_more);
        if (more == null) {
            LogUtils.logWarn(this, "jdoe, showReload more is NULL");
            return;
        }
        ((StatusLayout) more.getParent()).showLoading();
    }

    @Override
    public void hideStatus() {
        // Removes whichever status fragment carries STATUS_TAG. If none is shown, it does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new listener is created on each call; it routes every click to onReloadDate.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadDate();
            }
        };
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Null unless a subclass overrides it; showPageError then shows a retry view that does
        // nothing when tapped.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    /**
     * Hook for reloading the page after a status-view tap; override it in screens that can reload.
     */
    public void onReloadDate() {
        return;
    }

    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityValid(this);
    }

    /**
     * Holds the activity through a WeakReference, so the SDK registration does not keep a finished
     * activity in memory. It drops null messages and messages with empty content, then parses the
     * content as JSON and forwards only a non-empty "body" string.
     */
    private static class BroadcastObserver implements Observer<BroadcastMessage> {

        private WeakReference<BaseActivity> mReference;

        BroadcastObserver(BaseActivity baseActivity) {
            mReference = new WeakReference<>(baseActivity);
        }

        @Override
        public void onEvent(BroadcastMessage message) {

            if (message == null) {
                return;
            }

            String data = message.getContent();

            // Logs every broadcast's raw content before filtering.
            Logger.i("全局广播:" + data);

            if (TextUtils.isEmpty(data)) {
                return;
            }

            // The activity may already have been garbage-collected; the message is then dropped.
            BaseActivity activity = mReference.get();
            if (activity == null) {
                return;
            }

            if (activity.isValid()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(data);
                } catch (Exception e) {
                }
                if (jsonObject == null) {
                    return;
                }
                // Messages without a "body" key are ignored.
                if (jsonObject.containsKey("body")) {
                    String body = jsonObject.getString("body");
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    activity.onReceivedNimBroadcastMessage(body);
                }
            }

        }
    }

    /**
     * Parses the body into BaseProtocol, where first selects the feature and second the sub-type.
     * For example, first 3, second 32, with a level that converts to 3 adds the entry to the
     * level-3 queue. A body that fails to parse is dropped.
     */
    protected void onReceivedNimBroadcastMessage(String body) {
        BaseProtocol baseProtocol = null;
        try {
            baseProtocol = JSON.parseObject(body, BaseProtocol.class);
        } catch (Exception e) {
        }
        if (baseProtocol == null) {
            return;
        }
        switch (baseProtocol.getFirst()) {
            case 3:
                if (!isResume) {
                    return;
                }
                // All-server gift notices are never shown on the profile-completion screen.
                if (this instanceof AddUserInfoActivity) {
                    return;
                }
                BaseProtocol<AllServiceGiftProtocol.DataBean> protocol = baseProtocol;
                // The data is turned into a string and parsed again as the typed bean.
                AllServiceGiftProtocol.DataBean dataBean = JSON.parseObject(String.valueOf(protocol.getData()), AllServiceGiftProtocol.DataBean.class);
                // Notices without a gift URL are dropped, and only sub-type 32 is handled.
                if (dataBean != null && dataBean.getGiftUrl() != null) {
                    if (protocol.getSecond() == 32) {

                        // Level 3 goes to the dismiss-chained level-3 queue; any other level goes
                        // to the timer-driven lower-level queue.
                        if (AccountConverter.convertLevelNum(dataBean.getLevelNum()) == 3) {
                            mLevel3giftList.add(dataBean);
                            showLevel3GiftDialog();
                        } else {
                            mGiftList.add(dataBean);
                            showAllServiceGift();
                        }
                    }
                }
                return;
            case 28:
                if (!isResume) {
                    return;
                }
                BaseProtocol<TopBroadInfo.DataBean> topBroadProtocol = baseProtocol;
                TopBroadInfo.DataBean topBroadInfo = JSON.parseObject(String.valueOf(topBroadProtocol.getData()), TopBroadInfo.DataBean.class);
                // The data is parsed before second is checked, but only sub-type 283 is posted to
                // EventBus subscribers.
                if (topBroadProtocol.getSecond() == 283) {
                    EventBus.getDefault().post(new TopBroadInfoHolder(topBroadInfo));
                }
                break;
            case 46:
                if (!isResume) {
                    return;
                }
                // Red-packet notices, sub-types 463 and 464, are not shown on the login,
                // registration, binding or profile-completion screens, or when no user info is
                // loaded.
                if (baseProtocol.getSecond() == 463 || baseProtocol.getSecond() == 464) {
                    if (this instanceof AddUserInfoActivity || this instanceof LoginActivity || this instanceof RegisterActivity ||
                            this instanceof ThirdLoginBinderActivity) return;
                    if (UserUtils.getUserInfo() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    RedPackageNotifyInfo notifyInfo = gson.fromJson(String.valueOf(baseProtocol.getData()), RedPackageNotifyInfo.class);
                    RoomInfo anInfo = AvRoomDataManager.get().mCurrentRoomInfo;

                    // The packet opens directly only when this activity is the room screen and the
                    // current room's uid matches the packet's room; otherwise a dialog offering to
                    // go to the room is shown.
                    if (anInfo != null && anInfo.getUid() == notifyInfo.getRoomUid() && (this instanceof AVRoomActivity)) {
                        RedPackageOpenDialog.Companion.newInstance(notifyInfo).show(this);
                    } else {
                        RedPackageGoRoomDialog.Companion.newInstance(notifyInfo).show(this);
                    }

                }
                if (!isResume) {
                    return;
                }
                // Runs for every case-46 message that reaches it: other sub-types, and red packets
                // after their dialog is shown. The early returns on login screens or with no user
                // info skip it.
                InitialModel.get().init(true).subscribe();
                break;
            case 49:
                if (!isResume) {
                    return;
                }
                // Refreshes initial data; the subscription has no callbacks.
                InitialModel.get().init(true).subscribe();
                break;
            case 55:
                if (!isResume) {
                    return;
                }
                // The new rank notice is always queued. If a rank dialog is already showing, its
                // dismiss chain will pick the notice up later.
                rankList.add(JSON.parseObject(String.valueOf(baseProtocol.getData()), AllServiceRankProtocol.DataBean.class));
                boolean isShowing = allServiceRankDialog != null && allServiceRankDialog.isShowing();
                if (isShowing || !isValid()) {
                    return;
                }
                showRankDialog();
                break;
        }
    }

    private void showAllServiceGift() {
        // Trace: the first gift makes the list size 1 and starts a timer. The tick at 0 ms shows
        // it without removal, and the tick at 800 ms removes it. If the list is now empty,
        // takeWhile completes the timer. A gift arriving while another is queued makes the size 2,
        // so no new timer is made and it is shown on the next tick.
        if (giftDisposable == null || mGiftList.size() == 1) {
            isCreateGiftDisposable = true;
            giftDisposable = io.reactivex.rxjava3.core.Observable.interval(0, 800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(tick -> {
                        // Each tick after the first drops the head shown on the previous tick.
                        if (mGiftList.size() > 0 && !isCreateGiftDisposable) {
                            mGiftList.remove(0);
                        }
                        isCreateGiftDisposable = false;
                    })
                    .takeWhile(tick -> mGiftList.size() > 0)
                    .subscribe(tick -> {
                        if (!isValid()) {
                            return;
                        }
                        // Shows the current head; the dialog itself is not dismissed here.
                        showLowerGiftDialog();
                    });
        }
    }

    private void showLevel3GiftDialog() {
        // While a level-3 dialog is showing, the method returns as long as the queue head is not
        // null, leaving the new entry for the dismiss chain.
        boolean isShowing = level3GiftDialog != null && level3GiftDialog.isShowing();
        if (isShowing) {
            AllServiceGiftProtocol.DataBean dataBean = mLevel3giftList.get(0);
            if (dataBean != null) {
                return;
            }
            if (isValid()) {
                level3GiftDialog.dismiss();
            }
        } else {
            showGiftDialog();
        }
    }

    /**
     * Takes the head, removes it before showing, and on dismiss calls itself again for the next
     * entry. For example, queued A, B, C are shown one after another until the queue is empty. If
     * the activity is no longer valid on dismiss, the rest of the queue is discarded.
     */
    private void showGiftDialog() {
        if (mLevel3giftList.size() == 0) {
            return;
        }

        AllServiceGiftProtocol.DataBean dataBean = mLevel3giftList.get(0);
        level3GiftDialog = new AllServiceGiftDialog(context, dataBean);
        level3GiftDialog.setOnDismissListener(dialog -> {
            if (!isValid()) {
                mLevel3giftList.clear();
                return;
            }
            showGiftDialog();
        });
        mLevel3giftList.remove(0);
        level3GiftDialog.show();
    }

    /**
     * Same dismiss-chaining scheme as showGiftDialog, applied to rankList and the rank dialog.
     */
    private void showRankDialog() {
        if (rankList.size() == 0) {
            return;
        }

        AllServiceRankProtocol.DataBean rankInfo = rankList.get(0);
        allServiceRankDialog = new GiftAllServiceRankDialog(this, rankInfo);
        allServiceRankDialog.setOnDismissListener(dialog -> {
            if (!isValid()) {
                rankList.clear();
                return;
            }
            showRankDialog();
        });
        rankList.remove(0);
        allServiceRankDialog.show();
    }

    /**
     * Shows the head without removing it; the interval timer removes it on its next tick.
     */
    private void showLowerGiftDialog() {
        if (mGiftList.size() == 0) {
            return;
        }

        if (!isValid()) {
            return;
        }
        Dialog dialog = generateAllServiceGiftDialog(context, mGiftList.get(0));
        dialog.show();
        // Tracked so onDestroy can dismiss it.
        mGiftDialogs.add((GiftAllServiceDialog) dialog);
    }

    private GiftAllServiceDialog generateAllServiceGiftDialog(Context context, AllServiceGiftProtocol.DataBean dataBean) {
        String levelNum = dataBean.getLevelNum();
        // Level 2 maps to the level-two dialog, level 3 to AllServiceGiftDialog, and any other
        // value, including 1, to the level-one dialog.
        int i = AccountConverter.convertLevelNum(levelNum);
        GiftAllServiceDialog dialog;
        switch (i) {
            case 2:
                dialog = new GiftAllServiceLevelTwoDialog(context, dataBean);
                break;
            case 3:
                dialog = new AllServiceGiftDialog(context, dataBean);
                break;
            default:
                dialog = new GiftAllServiceLevelOneDialog(context, dataBean);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        // Pairs with the registration in onResume, so only resumed activities receive broadcasts.
        registerNimBroadcastMessage(false);
        StatisticManager.Instance().onPause(this);
    }

    /**
     * The lazily created observer is reused, so the same instance is passed when registering and
     * when unregistering.
     */
    private void registerNimBroadcastMessage(boolean on) {
        if (observer == null) {
            observer = new BroadcastObserver(this);
        }
        NIMSDK.getMsgServiceObserve().observeBroadcastMessage(observer, on);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        registerNimBroadcastMessage(true);
        // Statistics are reported in step with the activity's resume and pause.
        StatisticManager.Instance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a visible BaseFragment receives the result here, before super runs its own
        // dispatch.
        Fragment fragment = getTopFragment();
        if (fragment != null) {
            if (fragment instanceof BaseFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取topFragment
     */
    public Fragment getTopFragment() {
        // "Top" means the first visible fragment in the manager's list order, not the last one
        // added; it returns null when none is visible.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Scans from the end and returns the last BaseFragment whether or not it is visible.
     */
    private Fragment getLastFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment instanceof BaseFragment) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public String getTopFragmentName() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns the name of the newest back-stack entry, or null when the back stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            return fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        }
        return null;
    }

    /**
     * 当前网络不可用，默认什么也不处理
     */
    @Override
    public void change2NoConnection() {
        if (isTopActive()) {
        }
    }

    /**
     * 切换到wifi 默认什么也不处理
     */
    @Override
    public void connectiveWifi() {
        if (isTopActive()) {
        }
    }

    /**
     * 切换到移动网络，默认什么也不处理
     */
    @Override
    public void wifiChange2MobileData() {

    }

    /**
     * 当前已经是移动网络，默认什么也不处理
     */
    @Override
    public void connectiveMobileData() {
        if (isTopActive()) {
        }
    }

    /**
     * 由移动数据切换到wifi，默认什么也不处理
     */
    @Override
    public void mobileDataChange2Wifi() {

    }


    protected void updateBottomBar(boolean isShow) {

    }

    public void popFragment(String s) {
        // The flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped
        // along with everything above it.
        getSupportFragmentManager().popBackStack(s, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A visible BaseFragment gets the home press first; if it does not consume it,
                // home behaves like back, which dismisses gift or rank dialogs before leaving.
                Fragment fragment = getTopFragment();
                if (fragment != null) {
                    if (fragment instanceof BaseFragment) {
                        if (((BaseFragment) fragment).onOptionsItemSelected(item)) {
                            return true;
                        }
                    }
                }
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Calls MenuBuilder's hidden setOptionalIconsVisible by reflection so overflow items
            // show icons. If the call fails, the menu opens without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A visible BaseFragment handles the key first; only when it returns false does the
        // activity's default handling run.
        Fragment fragment = getTopFragment();
        if (fragment != null) {
            if (fragment instanceof BaseFragment) {
                result = ((BaseFragment) fragment).onKeyDown(keyCode, event);
            }
        }
        if (result) {
            return result;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }

    public void showLoginDialog() {
        // Delegates the login prompt to KeyboardUtils with this activity.
        KeyboardUtils.showLogin(this);
    }

    protected int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the status_bar_height dimension id by reflection on the internal resource
            // class and converts it to pixels; if any step fails, it returns 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int dimenId = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(dimenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
