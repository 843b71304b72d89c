/*
 * Decides how the current user gets into a room. An uncertified user may first see a real-name
 * certification prompt; then the user's room info is loaded, and the room is either entered at
 * once or opened first. Control runs checkAndEnterRoom, then loadCurrentRoomInfo, handleRoomInfo
 * and openRoom. An openRoom reply with code 1500 loops through quitCurrentRoom back into openRoom.
 * Each path ends either in AVRoomActivity.startRoom with the constructor's roomUid or in a toast.
 */
package com.minevo.doudou.mvp;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.certification.CertificationModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class RoomEntryChecker {

    private Context context;
    /**
     * Room uid passed to AVRoomActivity.startRoom whenever a room is entered, while the room info
     * itself is requested for the current user.
     */
    private int roomUid;

    public RoomEntryChecker(Context context, int roomUid) {
        this.context = context;
        this.roomUid = roomUid;
    }

    private SpannableStringBuilder buildCertificationTip(Context act) {
        String tip = act.getString(R.string.tips_need_to_certification);
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        // Colors the last four characters of the tip, so the string resource needs at least four
        // characters or the span start becomes negative.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(act, R.color.color_725bfe)), tip.length() - 4,
                tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void openRealNamePage() {
        CommonWebViewActivity.start(context, UriProvider.getMengshengRealNamePage());
    }

    /**
     * A valid room is entered directly. An invalid or missing room goes through openRoom to be
     * opened first.
     */
    private void handleRoomInfo(RoomInfo roomInfo) throws Throwable {
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                AVRoomActivity.startRoom(context, AuthModel.get().getCurrentUid(), roomUid);
            } else {
                openRoom(roomInfo);
            }
        } else {
            openRoom(null);
        }
    }

    /**
     * Asks the server to open the current user's room, passing the given room info or null. A
     * successful result with data enters the room. Other failures show the server's error, or a
     * generic unknown-error toast when the result is null.
     */
    private void openRoom(RoomInfo roomInfo) {
        AvRoomModel.get().openRoom(
                AuthModel.get().getCurrentUid(),
                3,
                roomInfo)
                .subscribe(new SingleObserver<RoomResult>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(RoomResult result) {
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            AVRoomActivity.startRoom(context, AuthModel.get().getCurrentUid(), roomUid);
                        } else if (result != null && !result.isSuccess()) {
                            // 1500: leave the current room on our service, then open again
                            if (result.getCode() == 1500) {
                                // After a successful quit, openRoom retries with null room info,
                                // not the original. Each further 1500 repeats the quit and retry.
                                quitCurrentRoom();
                            } else {
                                ToastUtils.showToast(result.getError());
                            }
                        } else {
                            ToastUtils.showToast("未知错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Leaves the current room on the service. Only success continues into openRoom; a failure ends
     * the flow with the error toast.
     */
    private void quitCurrentRoom() {
        AvRoomModel.get().quitRoomForOurService(
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        openRoom(null);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        ToastUtils.showToast(error);
                    }
                });
    }

    private void loadCurrentRoomInfo() {
        // The current uid is sent as a string, and a failed request shows its message as a toast.
        AvRoomModel.get().requestRoomInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .subscribe(roomInfo -> handleRoomInfo(roomInfo), error -> ToastUtils.showToast(error.getMessage()));
    }

    /**
     * Certified users, and users with no cached login info, go straight to loading room info.
     * Uncertified users see the certification tip only when the certification type is 1 or 2; any
     * other type skips it.
     */
    public void checkAndEnterRoom() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null && !userInfo.isCertified()) {
            switch (CertificationModel.get().getCertificationType()) {
                // With type 2, confirming opens the real-name page and stops there, while
                // cancelling still continues into the room.
                case 2:
                    new CommonDialog(context).showTipDialogWithButton(
                            buildCertificationTip(context),
                            context.getString(R.string.go_to_certification),
                            new CommonDialog.ActionListener() {
                                @Override
                                public void onConfirm() {
                                    CommonWebViewActivity.start(context, UriProvider.getMengshengRealNamePage());
                                }

                                @Override
                                public void onCancel() {
                                    loadCurrentRoomInfo();
                                }
                            });
                    break;
                // Type 1 shows the same tip but hands both buttons to DialogCallback, built with
                // this checker.
                case 1:
                    new CommonDialog(context).showTipDialogWithButton(
                            buildCertificationTip(context),
                            context.getString(R.string.go_to_certification),
                            new DialogCallback(this));
                    break;
                default:
                    loadCurrentRoomInfo();
                    break;
            }
        } else {
            loadCurrentRoomInfo();
        }
    }

    /**
     * Public entry to the real-name web page, the same page the type-2 confirm button opens.
     */
    public void openRealNameVerification() {
        openRealNamePage();
    }
}
