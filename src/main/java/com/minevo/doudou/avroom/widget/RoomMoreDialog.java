/*
 * Bottom-sheet "more" menu for an audio room that shows actions according to the user's role and
 * the room's state. onCreate inflates the layout, wires the actions in initViews, stretches the
 * window to full size without dimming, and starts loading the room backgrounds that can be used.
 * These include gift value, theme grid, clock, remote mute and wait queue. Picking a theme either
 * opens the decoration store, cancels the background in use, or applies a new one, each behind a
 * loading dialog. Rx subscriptions are kept in one CompositeDisposable, which onStop disposes.
 */
package com.minevo.doudou.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.RoomThemeAdapter;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.ui.widget.LoadingDialog;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.manager.AudioEngineManager;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * <p> 房间页面， "更多" 弹窗
 */
public class RoomMoreDialog extends BottomSheetDialog {
    private RecyclerView recyclerView;
    private TextView themeText, remoteMuteText, clockText, waitQueueText;
    private LinearLayout menuLayout;
    private RoomThemeAdapter themeAdapter;
    private LoadingDialog dialog;
    private TextView giftValueText;

    /**
     * Set through setListener and called only by the gift value action.
     */
    private ActionCallback listener;

    /**
     * Holds the background list and background change subscriptions so onStop can cancel them; it
     * is set to null once disposed.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public RoomMoreDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
    }

    private void showBgList(List<BgInfo> bgInfoList) throws Throwable {
        // An empty BgInfo is appended as the last item, so the grid shows at least one entry even
        // if the server returns none; onThemeItemClick treats that last position as the store
        // link.
        bgInfoList.add(new BgInfo());
        themeAdapter.setNewData(bgInfoList);
    }

    private void loadBgList() {
        // With no current room there is no uid to query, so the grid stays empty apart from its
        // own defaults.
        if(AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        String roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid() + "";
        Disposable disposable = BackgroundModel.get().getBgListCanUse(roomUid)
                .compose(RxHelper.handleBeanData())
                .subscribe(this::showBgList, new ErrorToastConsumer(true));
        // Kept so a reply arriving after onStop does not reach the adapter.
        disposables.add(disposable);
    }


    /**
     * 礼物值按钮，只有管理员显示；特殊模式下隐藏
     */
    private void updateGiftValueButton() {
        // The button is hidden first, so a non-manager or special mode leaves it hidden.
        giftValueText.setVisibility(View.GONE);
        if (!AvRoomDataManager.get().isManager() || AvRoomDataManager.get().isSpecialMode()) {
            return;
        }
        boolean isShow = AvRoomDataManager.get().isShowGiftValue();
        giftValueText.setVisibility(View.VISIBLE);
        // Both icon and text offer the opposite of the current state: when gift values are shown,
        // the button offers to close them.
        giftValueText.setCompoundDrawablesWithIntrinsicBounds(0, isShow ? R.drawable.ic_room_more_gift_value_close : R.drawable.ic_room_more_gift_value_open, 0, 0);
        giftValueText.setText(isShow ? "关闭魅力值" : "开启魅力值");
        giftValueText.setOnClickListener(this::onGiftValueClick);
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        // Read once here and captured by the wait-queue click lambda, so each click acts on this
        // RoomInfo object.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        recyclerView = findViewById(com.mango.yinbaoplay.R.id.recyclerView);
        menuLayout = findViewById(R.id.ll_menu);
        remoteMuteText = findViewById(R.id.tv_remote_mute);
        themeText = findViewById(R.id.tv_theme);
        waitQueueText = findViewById(R.id.tv_wait_queue_mic);

        boolean manager = AvRoomDataManager.get().isManager();
        // The theme entry is visible only to room managers.
        themeText.setVisibility(manager ? View.VISIBLE : View.GONE);

        giftValueText = findViewById(R.id.tv_gift_value);
        updateGiftValueButton();

        // Backgrounds are shown five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        themeAdapter = new RoomThemeAdapter(R.layout.item_room_theme, 1);
        themeAdapter.setOnItemClickListener(this::onThemeItemClick);
        recyclerView.setAdapter(themeAdapter);
        findViewById(R.id.tv_theme).setOnClickListener(this::showThemeList);

        clockText = findViewById(R.id.tv_time);
        // The clock entry appears only when the owner is on the mic.
        clockText.setVisibility(AvRoomDataManager.get().isOwnerOnMic() ? View.VISIBLE : View.GONE);
        clockText.setOnClickListener(this::onClockClick);
        remoteMuteText.setOnClickListener(this::onRemoteMuteClick);

        // The wait-queue entry is shown only to managers outside single rooms; otherwise it keeps
        // the visibility set in the layout.
        if (manager && !AvRoomDataManager.get().isSingleRoom()) {
            waitQueueText.setVisibility(View.VISIBLE);
            waitQueueText.setOnClickListener(v -> onWaitQueueClick(roomInfo, v));
            if (roomInfo != null) {
                updateWaitQueueText(roomInfo.isOpenQueueWaitingMode());
            }
        }
    }

    private void onGiftValueClick(View view) {
        // With no listener the click does nothing and the dialog stays open; the toggle itself is
        // left to the callback.
        if (listener != null) {
            listener.onAction();
            dismiss();
        }
    }

    /**
     * Replaces the action menu with the background grid inside the same sheet.
     */
    private void showThemeList(View v) {
        menuLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void onClockClick(View v) {
        new RoomClockDialog(getContext()).show();
        dismiss();
    }

    private void onRemoteMuteClick(View v) {
        // The label is refreshed from the engine's state after toggling, so it matches what the
        // engine reports rather than the value that was requested.
        boolean remoteMute = AudioEngineManager.get().isRemoteMute();
        AudioEngineManager.get().setRemoteMute(!remoteMute);
        updateRemoteMuteText(AudioEngineManager.get().isRemoteMute());
    }

    private void dismissAfterQueueToggle(String response) throws Throwable {
        dismiss();
    }

    private void onWaitQueueClick(RoomInfo roomInfo, View v) {
        if (roomInfo == null) {
            return;
        }
        Single<String> observable;
        // An open queue is closed and a closed one is opened; the success toast runs in
        // doOnSuccess, before the subscriber dismisses the dialog.
        if (roomInfo.isOpenQueueWaitingMode()) {
            StatUtil.onEvent("room_startlineup ", "语音房_开启排队上麦");
            observable = AvRoomModel.get().closeWaitQueue(roomInfo.getRoomId())
                    .doOnSuccess(response -> ToastUtils.showToast("已关闭排麦"));
        } else {
            StatUtil.onEvent("room_endlineup ", "语音房_关闭排队上麦");
            observable = AvRoomModel.get().openWaitQueue(roomInfo.getRoomId())
                    .doOnSuccess(response -> ToastUtils.showToast("已开启排麦"));
        }
        // On failure the error's message is shown as a toast and the dialog stays open.
        observable.subscribe(this::dismissAfterQueueToggle, throwable -> ToastUtils.showToast(throwable.getMessage()));
    }

    /**
     * The Disposable parameter is unused; it only matches the doOnSubscribe callback shape. Each
     * call creates a new LoadingDialog and overwrites the field.
     */
    private void showCancelLoading(Disposable disposable) throws Throwable {
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    private void hideCancelLoading() throws Throwable {
        // The field is cleared after dismissing, so a second call does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showUseLoading(Disposable disposable) throws Throwable {
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    private void dismissAfterCancelBg(String response) throws Throwable {
        dismiss();
    }

    private void hideUseLoading() throws Throwable {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void dismissAfterUseBg(String response) throws Throwable {
        dismiss();
    }

    private void onThemeItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // The last position is always the empty BgInfo added by showBgList, so it opens the
        // decoration store instead of changing the background.
        if (pos == adapter.getData().size() - 1) {
            // 最后一项是追加的空背景，点击跳转到装扮商城
            DecorationStoreActivity.startAtPosition(getContext(), AuthModel.get().getCurrentUid(), 2);
            dismiss();
        } else if (themeAdapter.getData().get(pos).isUsed()) {
            // 当前房间使用的背景
            String roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid() + "";
            // Chosen because the tapped background is the one in use, so tapping it cancels it.
            String bgId =  themeAdapter.getData().get(pos).getId() + "";
            // flatMap turns a result that is not successful into an error that carries the server
            // message, so the error consumer shows it as a toast.
            Disposable disposable = BackgroundModel.get().cancelBg(roomUid, bgId)
                    .flatMap(result -> {
                if (result.isSuccess()) {
                    return Single.just("取消使用背景成功！");
                } else {
                    return Single.error(new Throwable(result.getMessage()));
                }
            })
                    .doOnSubscribe(subscription -> showCancelLoading(subscription))
                    .doAfterTerminate(() -> hideCancelLoading())
                    .doOnError(new ErrorToastConsumer(true))
                    .subscribe(x -> dismissAfterCancelBg(x));
            // Added to the same container so onStop cancels a pending request.
            disposables.add(disposable);
        } else {
            // 当前房间未使用的背景
            String roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid() + "";
            // Here the tapped background is not in use, so it is applied to the room.
            String bgId =  themeAdapter.getData().get(pos).getId() + "";
            Disposable disposable = BackgroundModel.get().userBg(roomUid, bgId)
                    .flatMap(result -> {
                        if (result.isSuccess()) {
                            return Single.just("使用背景成功！");
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    })
                    .doOnSubscribe(subscription -> showUseLoading(subscription))
                    .doAfterTerminate(() -> hideUseLoading())
                    .subscribe(x -> dismissAfterUseBg(x), new ErrorToastConsumer(true));
            disposables.add(disposable);
        }
    }

    /**
     * The label offers the opposite action: an open queue shows the close text and icon.
     */
    private void updateWaitQueueText(boolean isOpen) {
        if (isOpen) {
            waitQueueText.setText("关闭排麦");
            waitQueueText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wait_queue_mic_close, 0, 0);
        } else {
            waitQueueText.setText("开启排麦");
            waitQueueText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wait_queue_mic_open, 0, 0);
        }
    }

    /**
     * 更新"关闭声音"的显示文字
     */
    public void updateRemoteMuteText(boolean remoteMute) {
        // When remote audio is muted, the label offers to turn sound back on, and the other way
        // round.
        if (remoteMute) {
            remoteMuteText.setText("开启声音");
            remoteMuteText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_remote_mute_open, 0, 0);
        } else {
            remoteMuteText.setText("关闭声音");
            remoteMuteText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_remote_mute_close, 0, 0);
        }
    }


    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.dialog_room_more);
        setCanceledOnTouchOutside(true);
        initViews();
        /*
          控制显示全屏
         */
        getBehavior().setSkipCollapsed(false);
        // With PEEK_HEIGHT_AUTO and skipCollapsed false, the sheet's collapsed height comes from
        // its content.
        getBehavior().setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metric);

        /*
         * 控制背景透明
         */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window fills the screen and setDimAmount(0) removes the dim behind it, so only the
        // sheet's own layout is drawn.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0);

        // Called after initViews, because showBgList writes into themeAdapter, which initViews
        // creates.
        loadBgList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check makes a repeated onStop a no-op once the container has been disposed and
        // cleared.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Single hook for the gift value action; the dialog dismisses itself after calling it.
     */
    public interface ActionCallback {
        void onAction();
    }
}
