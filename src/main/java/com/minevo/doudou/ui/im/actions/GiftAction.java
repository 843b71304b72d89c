/*
 * Chat-panel action that opens a gift dialog for the current peer, sends the chosen gift through
 * GiftModel and, on success, posts a custom gift message into the session. The dialog is created
 * on first use and cleared when it is dismissed, so reopening after a dismiss builds a new one. A
 * send result with code 2103 goes to onNeedCharge, which shows at most one charge prompt at a
 * time, guarded by isShowingChargeDialog.
 */
package com.minevo.doudou.ui.im.actions;

import android.annotation.SuppressLint;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.gift.GiftDialog;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.xchat_android_core.gift.ChargeListener;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.im.custom.bean.NormalGiftAttachment;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.List;

/**
 * 礼物
 */
public class GiftAction extends BaseAction implements GiftDialog.SendGiftListener, ChargeListener {

    /**
     * Holds the current dialog and is reset to null by the dismiss listener set in onClick.
     */
    private transient GiftDialog giftDialog;
    /**
     * Set when the charge prompt is shown and cleared after either of its buttons is clicked; any
     * charge request that arrives in between is ignored.
     */
    private boolean isShowingChargeDialog;

    public GiftAction() {
        super(R.drawable.icon_gift_action, R.string.gift_action);
    }

    @Override
    public void onClick() {
        // Cleared on every tap, so a new charge prompt can appear after the panel is reopened.
        isShowingChargeDialog = false;
        if (giftDialog == null) {
            // The session account is parsed as a numeric uid; a non-numeric account throws
            // NumberFormatException here.
            giftDialog = new GiftDialog(getActivity(), Long.parseLong(getAccount()), false, false, true);
            giftDialog.setSendGiftListener(this);
            giftDialog.setHideMagicTab(true);
            giftDialog.setOnDismissListener(di -> {
                giftDialog = null;
            });
        }
        if (!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    @Override
    public void onNeedCharge() {
        if (isShowingChargeDialog) {
            return;
        }
        isShowingChargeDialog = true;
        // Cancel only closes the dialog, and OK opens the charge screen and then closes it; the
        // guard flag is cleared after either button.
        ChargeConfirmDialog.newInstance("余额不足，是否充值", (view, dialog) -> {
            if (view.getId() == R.id.btn_cancel){
                dialog.dismiss();
            } else if (view.getId() == R.id.btn_ok){
                ChargeActivity.start(getActivity());
                dialog.dismiss();
            }
            isShowingChargeDialog = false;
        }).show(getActivity().getFragmentManager(), "charge");
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> selectMemberInfos, int giftNum, String personalChatCurrencyType, boolean isSendToMe, boolean isSendBackpackGift) {
        if (giftInfo == null) return;

        // At least one selected member is expected; the first member's uid becomes the P2P session
        // id of the gift message.
        long targetUid = selectMemberInfos.get(0).getUid();
        GiftModel.get()
                .sendP2PNormalGift(giftInfo.getGiftId(), selectMemberInfos, 0L,
                        giftNum, giftInfo.getGoldPrice(), personalChatCurrencyType, isSendToMe)
                .doOnSuccess(serviceResult -> {
                    // These side effects run before handleBeanData unwraps the result: code 2103
                    // opens the charge prompt instead of a toast, and any other failure shows the
                    // server's message.
                    if (serviceResult.getCode() == 2103) {
                        onNeedCharge();
                    } else if (!serviceResult.isSuccess()) {
                        ToastUtils.showToast(serviceResult.getMessage());
                    }
                })
                .doOnError(throwable -> ToastUtils.showToast(throwable.getMessage()))
                .compose(RxHelper.handleBeanData())
                .subscribe(giftReceiveInfo -> {
                    // The attachment wraps the data that handleBeanData yields, and enablePush is
                    // turned off so the message is sent without a push notification.
                    NormalGiftAttachment giftAttachment = new NormalGiftAttachment(31);
                    giftAttachment.setGiftReceiveInfo(giftReceiveInfo);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enablePush = false;
                    IMMessage message = MessageBuilder.createCustomMessage("" + targetUid, SessionTypeEnum.P2P, "", giftAttachment, config);
                    sendMessage(message);
                });


    }
}
