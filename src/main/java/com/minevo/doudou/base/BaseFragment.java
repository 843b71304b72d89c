/*
 * Base for the app's fragments: it inflates getRootLayoutId() in onCreateView, then calls
 * onFindViews, onSetListener and initiate from onViewCreated, in that order. Status pages (no
 * data, reload, loading, network error) are child fragments placed in the view with id
 * status_layout under one shared tag, so each new page replaces the previous one and hideStatus
 * removes it. Paging states go to a StatusLayout that is the parent of the view with id
 * loading_more. Dialogs come from the hosting BaseActivity when there is one.
 */
package com.minevo.doudou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.StatusLayout;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.fragment.BaseStatusFragment;
import com.minevo.doudou.fragment.LoadingFragment;
import com.minevo.doudou.fragment.NetworkErrorFragment;
import com.minevo.doudou.fragment.NoDataFragment;
import com.minevo.doudou.reciever.ConnectiveChangedReceiver;
import com.minevo.doudou.status.ReloadFragment;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * Base fragment: inflates getRootLayoutId(), then runs onFindViews, onSetListener and initiate.
 * Status pages (loading, no data, reload, network error) replace the view with id status_layout.
 */
public abstract class BaseFragment extends RxFragment implements IDataStatus, ConnectiveChangedReceiver.ConnectivityListener, View.OnClickListener {

    /**
     * Tag of the single status fragment; showStatus writes it and hideStatus looks it up.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public Context mContext;
    protected View mView;
    /**
     * Used only when the host activity is not a BaseActivity; created on first request.
     */
    private CommonDialog mDialogManager;

    public abstract int getRootLayoutId();

    public abstract void initiate();

    public void onFindViews() {
    }

    public void onSetListener() {
    }

    protected void onInitArguments(Bundle bundle) {
    }

    public void onReloadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no arguments were set, and subclasses receive that null.
        onInitArguments(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager attaches the returned
        // view itself.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        // Views are found and listeners set before initiate(), so a subclass's initiate can use
        // both.
        onFindViews();
        onSetListener();
        initiate();
    }

    /**
     * A key press the activity passes on first to its top fragment; true when handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Clicks on views this fragment registered itself on; subclasses handle their own views.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * A new intent delivered to the hosting activity, passed on by it; nothing by default.
     */
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    public void change2NoConnection() {
    }

    @Override
    public void connectiveWifi() {
    }

    @Override
    public void connectiveMobileData() {
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException when the host is not a BaseActivity, and returns null while
        // the fragment is detached.
        return (BaseActivity) getActivity();
    }

    public CommonDialog getDialogManager() {
        // Prefers the activity's manager so that the activity and its fragments share one dialog.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getDialogManager();
        }
        // Made once and reused; touching outside does not close it.
        if (mDialogManager == null) {
            mDialogManager = new CommonDialog(getActivity());
            mDialogManager.setCanceledOnTouchOutside(false);
        }
        return mDialogManager;
    }

    public void toast(String msg) {
        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), msg);
    }

    public void toast(int resId) {
        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), resId);
    }

    private boolean isViewValid() {
        // True only while attached, inflated, and the activity exists and is not finishing.
        return isAdded() && mView != null && getActivity() != null && !getActivity().isFinishing();
    }

    private View findStatusLayout() {
        // Null before onCreateView or when the layout has no view with id status_layout.
        return mView == null ? null : mView.findViewById(R.id.status_layout);
    }

    private void showStatus(View statusLayout, Fragment fragment) {
        // Returns without showing anything when the fragment is not usable or the target has no
        // id, because replace needs a container id.
        if (!isViewValid() || statusLayout == null || statusLayout.getId() == View.NO_ID) {
            return;
        }
        // commitAllowingStateLoss lets this run after the state is saved without throwing, at the
        // cost of the change not being restored.
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showNoData() {
        // Passes image 0 and an empty message on to NoDataFragment.newInstance.
        showNoData(0, "");
    }

    @Override
    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }

    @Override
    public void showNoData(int imgResId, CharSequence description) {
        showNoData(findStatusLayout(), imgResId, description);
    }

    @Override
    public void showNoData(View statusLayout, int imgResId, CharSequence description) {
        BaseStatusFragment fragment = NoDataFragment.newInstance(imgResId, description);
        // A click on the no-data page calls onReloadData through getLoadListener.
        fragment.setClickListener(getLoadListener());
        showStatus(statusLayout, fragment);
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showReload(int imgResId, int contentRes) {
        showReload(findStatusLayout(), imgResId, contentRes);
    }

    @Override
    public void showReload(View statusLayout, int imgResId, int contentRes) {
        BaseStatusFragment fragment = ReloadFragment.newInstance(imgResId, contentRes);
        fragment.setClickListener(getLoadListener());
        showStatus(statusLayout, fragment);
    }

    @Override
    public void showLoading() {
        showLoading(0, 0);
    }

    @Override
    public void showLoading(int imgResId, int progRes) {
        showLoading(findStatusLayout(), imgResId, progRes);
    }

    @Override
    public void showLoading(View statusLayout) {
        showLoading(statusLayout, 0, 0);
    }

    @Override
    public void showLoading(View statusLayout, int imgResId, int progRes) {
        // imgResId and progRes are not passed on; a plain LoadingFragment is shown with no click
        // listener.
        showStatus(statusLayout, new LoadingFragment());
    }

    @Override
    public void showNetworkErr() {
        BaseStatusFragment fragment = new NetworkErrorFragment();
        fragment.setClickListener(getLoadListener());
        showStatus(findStatusLayout(), fragment);
    }

    @Override
    public void showNoLogin() {
    }

    @Override
    public void showPageError(int tips) {
        showPageError(mView, tips);
    }

    @Override
    public void showPageError(View view, int tips) {
        // The retry row appears only when loading_more sits directly in a StatusLayout; its
        // listener is getLoadMoreListener, null unless a subclass overrides it.
        View more = view == null ? null : view.findViewById(R.id.loading_more);
        if (isViewValid() && more != null && more.getParent() instanceof StatusLayout) {
            ((StatusLayout) more.getParent()).showRetry(tips, getLoadMoreListener());
        }
    }

    @Override
    public void showPageLoading() {
        View more = mView == null ? null : mView.findViewById(R.id.loading_more);
        if (isViewValid() && more != null && more.getParent() instanceof StatusLayout) {
            ((StatusLayout) more.getParent()).showLoading();
        }
    }

    @Override
    public void hideStatus() {
        // Checks only isAdded, since the child fragment manager needs an attached fragment, and
        // removal is fine even while the activity finishes.
        if (!isAdded()) {
            return;
        }
        // When no status page is showing, nothing is committed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Returns a new listener on each call, each one calling onReloadData.
        return v -> onReloadData();
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Null by default, so the retry row from showPageError has no click handler.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }
}
