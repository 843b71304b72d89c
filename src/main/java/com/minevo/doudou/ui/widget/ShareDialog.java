/*
 * Bottom-sheet menu for sharing to WeChat, WeChat Moments, QQ and QZone through ShareSDK, with
 * extra rows for in-app share, broadcast, report and delete. Callers set the listener, share type
 * and broadcast flag before the dialog is first shown, because onCreate reads them once to decide
 * which rows are visible. A tapped row forwards to the ShareListener when one is set and then
 * dismisses the sheet. The listener is dropped when the window detaches.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private TextView broadcastView;
    private TextView wechatView;
    private TextView wechatMomentsView;
    private TextView qqView;
    private TextView qqZoneView;
    private TextView inAppShareView;
    private TextView reportView;
    private TextView cancelView;
    private TextView deleteView;
    private ShareListener shareListener;
    /**
     * 1 hides the four platform rows and in-app share and allows broadcast; 4 hides in-app share
     * and also blocks its callback; other values keep the platform rows visible.
     */
    private int shareType = 0;
    /**
     * Both flags gate the visibility of their rows in onCreate and whether a tap on those rows
     * reaches the listener.
     */
    private boolean canReport = false;
    private boolean canDelete = false;
    private boolean showBroadcast = true;

    public ShareDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    public void setShowBroadcast(boolean showBroadcast) {
        this.showBroadcast = showBroadcast;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Must run after setContentView, since each lookup searches the dialog_share layout; calling
     * it earlier yields null views.
     */
    private void bindViews() {

        titleView = (TextView) findViewById(R.id.tv_title);
        broadcastView = (TextView) findViewById(R.id.tv_broadcast);
        wechatView = (TextView) findViewById(R.id.tv_weixin);
        wechatMomentsView = (TextView) findViewById(R.id.tv_weixinpy);
        qqView = (TextView) findViewById(R.id.tv_qq);
        qqZoneView = (TextView) findViewById(R.id.tv_qq_zone);
        inAppShareView = (TextView) findViewById(R.id.tv_in_app_share);
        reportView = (TextView) findViewById(R.id.tv_report);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
    }

    private void setClickListeners() {
        wechatView.setOnClickListener(this);
        wechatMomentsView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        inAppShareView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        broadcastView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks the listener for null because it is optional and cleared on detach;
        // every row, whether it calls back or not, dismisses the sheet.
        switch (v.getId()) {
            case R.id.tv_weixin:
                if (shareListener != null) {
                    shareListener.onPlatformShare(ShareSDK.getPlatform(Wechat.NAME));
                }
                dismiss();
                break;
            case R.id.tv_weixinpy:
                if (shareListener != null) {
                    shareListener.onPlatformShare(ShareSDK.getPlatform(WechatMoments.NAME));
                }
                dismiss();
                break;
            case R.id.tv_qq:
                if (shareListener != null) {
                    shareListener.onPlatformShare(ShareSDK.getPlatform(QQ.NAME));
                }
                dismiss();
                break;
            case R.id.tv_qq_zone:
                if (shareListener != null) {
                    shareListener.onPlatformShare(ShareSDK.getPlatform(QZone.NAME));
                }
                dismiss();
                break;
            case R.id.tv_in_app_share:
                // Type 4 hides this row in onCreate and is also refused here.
                if (shareListener != null && shareType != 4) {
                    shareListener.onInAppShare();
                }
                dismiss();
                break;
            case R.id.tv_report:
                if (shareListener != null && canReport) {
                    shareListener.onReport();
                }
                dismiss();
                break;
            case R.id.tv_delete:
                if (shareListener != null && canDelete) {
                    shareListener.onDelete();
                }
                dismiss();
                break;
            case R.id.tv_broadcast:
                if (shareListener != null) {
                    shareListener.onBroadcast();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        setCanceledOnTouchOutside(true);

        bindViews();

        setClickListeners();
        // Non-hideable, expanded and with a 1000dp peek height, the sheet opens fully and cannot
        // be swiped away; it closes through a row or a touch outside.
        getBehavior().setSkipCollapsed(false);
        getBehavior().setHideable(false);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setPeekHeight(ScreenUtil.dip2px(1000));

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);

        // Stretching the window to full screen with a 0.5 dim keeps the sheet at the bottom over a
        // darkened backdrop.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0.5f);

        // Visibility is decided only here from fields set before show; changing them later does
        // not update the rows.
        if (shareType == 4 || shareType == 1) {
            inAppShareView.setVisibility(View.GONE);
        }

        reportView.setVisibility(canReport ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // Broadcast needs both conditions, e.g. type 1 with showBroadcast true shows it, while
        // type 0 hides it whatever the flag.
        broadcastView.setVisibility(shareType == 1 && showBroadcast ? View.VISIBLE : View.GONE);

        if (shareType == 1) {
            qqView.setVisibility(View.GONE);
            wechatView.setVisibility(View.GONE);
            qqZoneView.setVisibility(View.GONE);
            wechatMomentsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the caller's listener once the sheet leaves the window, so later clicks cannot
        // reach it.
        shareListener = null;
    }

    /**
     * Only onPlatformShare must be implemented; the other callbacks default to no-ops, so callers
     * override just the actions they use.
     */
    public interface ShareListener {
        void onPlatformShare(Platform platform);

        default void onInAppShare() {
        }

        default void onReport() {
        }

        default void onDelete() {
        }

        default void onBroadcast() {
        }
    }
}
