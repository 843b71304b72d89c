/*
 * Shows modal dialogs on an Android context: ok/cancel prompts, single-button tips, titled
 * prompts, a share confirmation, a purchase notice, popup lists and a progress indicator. Each
 * show method first checks the host through isActivityValid and dismisses the current dialog if it
 * is showing. It then stores a new dialog in the shared dialog field, built from the one
 * AlertDialog.Builder or as a CommonPopupDialog, and shows it. Most methods then install a custom
 * layout on the window and bind its buttons. Click handlers dismiss whatever the field holds at
 * click time, then call the listener's onConfirm or onCancel.
 */
package com.minevo.doudou.common.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.utils.TextEmptyUtils;
import com.minevo.xchat_android_library.utils.log.LogUtils;

import java.util.List;

public class CommonDialog {

    /**
     * Show methods need this to be an Activity, because isActivityValid casts it to one; only
     * dismissDialog also accepts other contexts.
     */
    private Context context;
    /**
     * One builder, themed with MyAlertDialogStyle, creates every AlertDialog, so each dialog
     * shares the theme.
     */
    private AlertDialog.Builder builder;
    /**
     * The dialog currently owned by this object. Each show method replaces it, and the click
     * handlers act on it as it is at click time rather than as it was when the click listener was
     * bound.
     */
    private Dialog dialog;
    /**
     * Back-key default for the popup, simple ok/cancel and progress paths; this class only reads
     * it, so it stays true.
     */
    private boolean cancelable = true; // 默认为true
    /**
     * Outside-touch default read by showBuyDecorationDialog and the progress chain; only
     * setCanceledOnTouchOutside changes it.
     */
    private boolean canceledOnTouchOutside = true; // 默认为true
    /**
     * When true, showProgressDialogFull creates a new dialog from the builder instead of
     * reconfiguring the current one.
     */
    private boolean reuseDialog = true;
    private int mode = 0;

    /**
     * An initial dialog is created here so the field is non-null before the first show; isShowing
     * and the window check can then be called right away.
     */
    public CommonDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog = builder.create();
    }

    /**
     * Only affects later calls that read the field, namely showBuyDecorationDialog and
     * showProgressDialogWithListener.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Returns false if the context is null, if the current dialog has no window, or if the
     * activity is finishing or destroyed. Activity.isDestroyed needs API 17, hence the annotation.
     * The null check runs first so the casts below never see null.
     */
    @TargetApi(17)
    public boolean isActivityValid() {
        if (this.context == null) {
            LogUtils.warn(this, "Fragment " + this + " not attached to Activity");
            return false;
        }

        // A dialog without a window could not take the content views that the show methods set.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                LogUtils.warn(this, "window null");
                return false;
            }
        }

        if (((Activity) this.context).isFinishing()) {
            LogUtils.warn(this, "activity is finishing");
            return false;
        }
        if (((Activity) this.context).isDestroyed()) {
            LogUtils.warn(this, "activity is isDestroyed");
            return false;
        }

        return true;
    }

    /**
     * Dismisses only when the dialog has a window. For an Activity context it also requires that
     * the activity is not finishing; any other context is dismissed without that check. Because
     * the constructor creates a dialog, this can be called before any show method.
     */
    public void dismissDialog() {
        if (context != null && dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            if (context instanceof Activity) {
                boolean isFinishing = ((Activity) context).isFinishing();
                if (!isFinishing) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    public Context getContext() {
        return context;
    }


    /**
     * Single-button callback, used by the ok-only dialogs.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * onCancel defaults to empty, so callers can supply just onConfirm, for example as a lambda.
     */
    public interface ActionListener {
        void onConfirm();
        default void onCancel() {
        }
    }

    /**
     * Adds no methods; ActionCallbacks.attach takes this type.
     */
    public interface ExtendedActionListener extends ActionListener {
    }

    /**
     * Abstract adapter with a no-op onCancel; subclasses supply only onConfirm, as
     * showInsufficientBalanceDialog does.
     */
    public static abstract class SimpleActionListener implements ActionListener {
        @Override
        public void onCancel() {
        }
    }

    /**
     * canceledOutside sets both the back-key and the outside-touch flags. Confirm goes through
     * handleConfirm to onConfirm, and cancel goes through handleDeny to onCancel. No cancel or
     * dismiss listener is set, so closing by back key or outside touch calls neither method.
     */
    public void showOkCancelDialog(CharSequence content, CharSequence confirmText, CharSequence cancelText,boolean canceledOutside, final ActionListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        // The old dialog is dismissed before the field is overwritten; otherwise it could stay on
        // screen with nothing left referring to it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A fresh dialog per call, because the window content below is replaced with a layout
        // specific to this method.
        dialog = builder.create();
        dialog.setCancelable(canceledOutside);
        dialog.setCanceledOnTouchOutside(canceledOutside);
        // show() comes before setContentView, so the custom layout replaces the content the alert
        // dialog installs when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_dialog);
        TextView textContent = (TextView) window.findViewById(R.id.message);
        textContent.setText(content);
        TextView confirmBtn = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn.setText(confirmText);
        // The lambda captures the listener, but handleConfirm reads the dialog field only when the
        // button is clicked.
        confirmBtn.setOnClickListener(v -> handleConfirm(listener, v));
        TextView cancelBtn = (TextView) window.findViewById(R.id.btn_cancel);
        cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener(v -> handleDeny(listener, v));
    }

    /**
     * Closes the dialog first, then calls onConfirm; with a null listener the click only closes. A
     * dialog that the listener shows through this object is not closed by this handler.
     */
    private void handleConfirm(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Confirm handler for the share dialog; same order as handleConfirm, dismiss and then
     * onConfirm.
     */
    private void handleSimpleOk(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Cancel handler for the share dialog; dismisses, then calls onCancel if a listener was given.
     */
    private void handleSimpleCancel(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }


    /**
     * Always closable by back key or outside touch. The avatar is loaded through ImageLoader with
     * the application context. Confirm goes to handleSimpleOk and cancel to handleSimpleCancel.
     */
    public void showShareConfirmDialog(String avatar, String nick, String content, final ActionListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Centers the dialog window on screen.
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_in_app_sharing_confirm);

        ImageView image = (ImageView) window.findViewById(R.id.iv_avatar);
        ImageLoader.loadImage(getContext().getApplicationContext(), avatar, image, true);

        TextView name =  (TextView) window.findViewById(R.id.tv_nick);
        name.setText(nick);

        TextView textContent = (TextView) window.findViewById(R.id.message);
        textContent.setText(content);
        
        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(  v -> handleSimpleOk(listener, v) );
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(   v ->  handleSimpleCancel(listener, v) );
    }

    //普通的提示框
    public void showTipDialog(CharSequence content, final ActionListener listener) {
        // Fills in the default confirm label 确定.
        showTipDialogWithButton(content , "确定" , listener);
    }

    /**
     * Neither the back key nor an outside touch closes this dialog, so only its two buttons do.
     * The cancel button keeps the label from its layout, and only the ok label is set.
     */
    public void showTipDialogWithButton(CharSequence content , String okBtn, final ActionListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_tip_dialog);
        TextView textContent = (TextView) window.findViewById(R.id.message);
        textContent.setText(content);
        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        btnOk.setText(okBtn);

        btnOk.setOnClickListener(  v -> handleTipOk(listener, v) );
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener( v -> handleTipCancel(listener, v));
    }

    /**
     * Confirm handler for the tip dialog: dismiss, then onConfirm.
     */
    private void handleTipOk(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Cancel handler for the tip dialog: dismiss, then onCancel.
     */
    private void handleTipCancel(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void showConfirmDialog(String content, boolean canceledOutside , final ActionListener listener){
        // Uses the fixed labels 确定 and 取消, and canceledOutside is passed through for both flags.
        showOkCancelDialog(content , "确定" , "取消" , canceledOutside , listener);
    }


    /**
     * Closable by back key or outside touch. Confirm logs a statistics event and then opens
     * ChargeActivity from this context; cancel does nothing, through SimpleActionListener.
     */
    public void showInsufficientBalanceDialog() {
        showConfirmDialog("余额不足，请充值", true , new SimpleActionListener() {
            @Override
            public void onConfirm() {
                StatUtil.onEvent("popup_charge_enter" , "余额不足请充值弹窗_确定");
                ChargeActivity.start(context);
            }
        });
    }

    /**
     * Passes the cancelable field, which is true, as canceledOutside, so both closing flags are
     * on.
     */
    public void showOkCancelSimple(String content, String okBtn ,String cancelText, final ActionListener listener) {
        showOkCancelDialog(content, okBtn, cancelText, cancelable , listener);
    }


    public void showForceCloseConfirm(CharSequence content, final ActionListener listener) {
        // Uses the labels 强制关闭 and 取消 with the force-close layout.
        showForceCloseDialog(content , "强制关闭" , "取消" , listener);
    }

    /**
     * Same flow as showOkCancelDialog but with its own layout, and it is always closable by back
     * key or outside touch. The buttons route to handleOk and handleCancel.
     */
    public void showForceCloseDialog(CharSequence content, CharSequence confirmText, CharSequence cancelText, final ActionListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_force_close_dialog);
        TextView textContent = (TextView) window.findViewById(R.id.message);
        textContent.setText(content);
        TextView confirmBtn = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn.setText(confirmText);
        confirmBtn.setOnClickListener(  v -> handleOk(listener, v) );
        TextView cancelBtn = (TextView) window.findViewById(R.id.btn_cancel);
        cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener( v -> handleCancel(listener , v) );
    }

    /**
     * Cancel handler for showOkCancelDialog: dismiss, then onCancel.
     */
    private void handleDeny(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Confirm handler for the force-close dialog: dismiss, then onConfirm.
     */
    private void handleOk(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Cancel handler for the force-close dialog: dismiss, then onCancel.
     */
    private void handleCancel(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }


    public void showOkTips(String content){
        // The listener is null, so the 我知道了 button only closes the dialog. Back key and outside
        // touch are both enabled, and the text is plain.
        showOkLabelDialog( content , "我知道了" , true , true , false , false , null);
    }

    /**
     * canceledOutside controls only the back key, while needConfirm controls outside touch. For
     * example, showOkTips passes true and true, so both close the dialog, whereas false and true
     * would allow only an outside touch.
     */
    public void showOkLabelDialog(String content, String confirmText, boolean canceledOutside,
                                  boolean needConfirm, boolean isHtml, boolean isLink, final ConfirmListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkAndLabelDialog ActivityInvalid..");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(canceledOutside);
        dialog.setCanceledOnTouchOutside(needConfirm);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog);

        TextView openApp = (TextView) window.findViewById(R.id.tv_msg);
        // Html.fromHtml turns tags into styled spans; without isHtml any tags show up as literal
        // text.
        if (isHtml) {
            openApp.setText(Html.fromHtml(content));
        } else {
            openApp.setText(content);
        }
        if (isLink) {
            openApp.setMovementMethod(LinkMovementMethod.getInstance()); // 使文字中的链接可以点击
        }

        TextView confirmBtn = (TextView) window.findViewById(R.id.btn_ok);
        // A null or empty label keeps the button text defined in layout_ok_dialog.
        if (!TextEmptyUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
        confirmBtn.setOnClickListener( v -> handleLabelOk(listener, v));
    }

    /**
     * The dialog is cancelled before the listener runs, so a dialog shown from inside the
     * listener through this object is not cancelled by this handler.
     */
    private void handleLabelOk(ConfirmListener listener, View v) {
        dialog.cancel();
        if (listener != null) {
            listener.onConfirm();
        }
    }


    //通用的大提示框
    public void showOkBigTipDialog(String content, String tips, boolean canceledOutside, final ConfirmListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkBigTips ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(canceledOutside);
        dialog.setCanceledOnTouchOutside(canceledOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog_big_tip);
        TextView textContent = (TextView) window.findViewById(R.id.message);
        textContent.setText(content);
        TextView textMsgTips = (TextView) window.findViewById(R.id.message_tips);
        // A null or empty tip leaves the message_tips view with its layout text.
        if (tips != null && !tips.isEmpty()) {
            textMsgTips.setText(tips);
        }
        TextView confirmBtn = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn.setOnClickListener( v -> handleBigOk(listener, v) );
    }

    /**
     * Dismisses, then calls onConfirm if a listener was given.
     */
    private void handleBigOk(ConfirmListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Neither the back key nor an outside touch closes this dialog; only the two buttons do.
     */
    public void showTitledOkCancelDialog(String title, CharSequence content, String okBtn, String cancelBtn, final ActionListener listener) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_title_dialog);

        TextView titleText = (TextView) window.findViewById(R.id.title);
        // An empty title is hidden with GONE, so the title view takes up no space.
        if (!TextEmptyUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        TextView textContent = (TextView) window.findViewById(R.id.message);
        textContent.setText(content);
        TextView confirmBtn = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn.setText(okBtn);
        confirmBtn.setOnClickListener(   v -> handleTitledOk(listener, v) );
        TextView cancelBtnView = (TextView) window.findViewById(R.id.btn_cancel);
        cancelBtnView.setText(cancelBtn);
        cancelBtnView.setOnClickListener(   v -> handleTitledCancel(listener, v));
    }

    /**
     * Cancel handler for the titled dialog: dismiss, then onCancel.
     */
    private void handleTitledCancel(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Confirm handler for the titled dialog: dismiss, then onConfirm.
     */
    private void handleTitledOk(ActionListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * The back key always closes it, and outside touch follows the canceledOnTouchOutside field.
     * Both the close icon and the acknowledge text only dismiss; there is no listener.
     */
    public void showBuyDecorationDialog(String tip) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showOkCancelDialog ActivityInvalid..");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_buy_decoration);
        TextView textContent = (TextView) window.findViewById(R.id.tv_msg);
        textContent.setText(tip);
        window.setGravity(Gravity.CENTER);
        window.findViewById(R.id.iv_close).setOnClickListener( v -> onCloseClicked(v) );
        window.findViewById(R.id.tv_iknow).setOnClickListener( v -> onKnowClicked(v) );
    }

    private void onKnowClicked(View v) {
        dialog.dismiss();
    }

    private void onCloseClicked(View v) {
        dialog.dismiss();
    }

    public void showPopupDialogSimple(List<PopupDialogButton> popupItemList, String cancel) {
        // Same as showPopupDialog with a null title.
        showPopupDialog(null, popupItemList, cancel);
    }

    /**
     * The field now holds a CommonPopupDialog rather than a builder dialog, so later isShowing,
     * dismiss and the handlers act on this popup. The back key follows the cancelable field, and
     * outside touch always closes it.
     */
    public void showPopupDialog(String title, List<PopupDialogButton> popupItemList, String cancel) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonPopupDialog(context, title, popupItemList, cancel);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showPopupDialogFlagged(List<PopupDialogButton> popupItemList, String cancel, boolean isFirstRed) {
        // Same as showPopupDialogFull with a null title, passing isFirstRed through unchanged.
        showPopupDialogFull(null, popupItemList, cancel, isFirstRed);
    }

    /**
     * Same as showPopupDialog except that isFirstFlagRed is also handed to the CommonPopupDialog
     * constructor.
     */
    public void showPopupDialogFull(String title, List<PopupDialogButton> popupItemList, String cancel, boolean isFirstFlagRed) {
        if (!isActivityValid()) {
            LogUtils.error(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonPopupDialog(context, title, popupItemList, cancel, isFirstFlagRed);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showCancelableDialog(String content, boolean canceledOutside, final ActionListener listener) {
        // Passes an empty confirm label, so the confirm button shows no text but still routes to
        // onConfirm when clicked.
        showOkCancelDialog(content, "", "取消", canceledOutside, listener);
    }

    public void showProgressDialog() {
        // Each progress overload fills in one default and hands off to the next, ending at
        // showProgressDialogFull. This one uses the message 请稍候... and the cancelable field.
        showProgressDialogCancelable(null, "请稍候...", cancelable);
    }

    public void showProgressDialogWithContext(Context context) {
        showProgressDialogCancelable(context, "请稍候...", cancelable);
    }

    public void showProgressDialogWithMessage(Context context, String content) {
        showProgressDialogCancelable(context, content, cancelable);
    }

    /**
     * The cancelable parameter overrides the field of the same name, and no dismiss listener is
     * set.
     */
    public void showProgressDialogCancelable(Context context, String content, boolean cancelable) {
        showProgressDialogWithListener(context, content, cancelable, null);
    }

    /**
     * Outside touch comes from the canceledOnTouchOutside field.
     */
    public void showProgressDialogWithListener(Context context, String content, boolean cancelable, final DialogInterface.OnDismissListener onDismissListener) {
        showProgressDialogFull(context, content, cancelable, canceledOnTouchOutside, onDismissListener);
    }

    /**
     * The layout is set with dialog.setContentView after show, and the tv_tip view receives
     * content. The context parameter shadows the field; the show check uses this.context.
     */
    public void showProgressDialogFull(Context context, String content, boolean cancelable, boolean canceledOnTouchOutside, final DialogInterface.OnDismissListener onDismissListener) {
        if (!isActivityValid()) {
            LogUtils.error(this,"showProgressDialog ActivityInvalid");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // With reuseDialog true, each progress call gets a new dialog, so no dismiss listener
        // carries over from an earlier call.
        if (reuseDialog) {
            dialog = builder.create();
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (this.context != null) {
            dialog.show();
        }

        dialog.setContentView(R.layout.layout_progress_dialog);
        TextView tipView = (TextView) dialog.findViewById(R.id.tv_tip);
        tipView.setText(content);
        // A null listener leaves the dialog without a dismiss listener.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }
}
