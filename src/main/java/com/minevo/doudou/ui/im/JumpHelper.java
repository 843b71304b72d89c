package com.minevo.doudou.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.decoration.view.MyDecorationActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.radiodating.RadioDatingActivity;
import com.minevo.doudou.recommend.MyRecommendActivity;
import com.minevo.doudou.ui.login.BinderPhoneActivity;
import com.minevo.doudou.ui.setting.ModifyPwdActivity;
import com.minevo.doudou.ui.setting.VerifyPhoneActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.withdraw.BinderAlipayActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.room.box.GoldBoxHelper;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class JumpHelper {

    /*跳转到房间*/
    public static final int JUMP_TYPE_ROOM = 1;
    /*跳转到内部WebView*/
    public static final int JUMP_TYPE_INSIDE_WEB = 2;
    /*跳转到个人中心*/
    public static final int JUMP_TYPE_USER_CENTER = 3;
    /*跳转到个人中心*/
    public static final int JUMP_TYPE_USER_CAMERA = 4;
    /*跳转到充值界面*/
    public static final int JUMP_TYPE_CHARGING = 5;

    /*跳转到个人详情页*/
    public static final int JUMP_TYPE_USER = 6;
    public static final int JUMP_TYPE_DECORATION = 7;
    public static final int JUMP_TYPE_CARD = 8;
    public static final int JUMP_TYPE_HORSE = 12;
    public static final int JUMP_TYPE_RADIO_DATING = 15;
    /*绑定支付宝*/
    public static final int JUMP_TYPE_BIND_ALIPAY = 16;
    /*绑定手机号*/
    public static final int JUMP_TYPE_BIND_PHONE = 17;
    /*修改登录密码*/
    public static final int JUMP_TYPE_MODIFY_PWD=18;
    /*跳转到邀请好友*/
    public static final int JUMP_TYPE_INVITE_FRIENDS=20;
    /*跳转到金宝箱*/
    public static final int JUMP_TYPE_GOLD_BOX = 21;

    /**
     * 根据消息类型跳转
     *
     * @param context  context
     * @param jumpType jumpType
     * @param data     data
     */
    public static void jumpByType(Context context, int jumpType, String data) {
        switch (jumpType) {
            // 跳转到房间
            case JUMP_TYPE_ROOM:
                AVRoomActivity.startRoomDefault(context, AccountConverter.toLong(data));
                break;
            // 跳转到内部WebView
            case JUMP_TYPE_INSIDE_WEB:
                CommonWebViewActivity.start(context, data);
                break;
            // 跳转到个人中心
            case JUMP_TYPE_USER_CENTER:
            case JUMP_TYPE_USER_CAMERA:
                UserProfileLauncher.openOwnPage(context);
                break;
            // 跳转到充值界面
            case JUMP_TYPE_CHARGING:
                ChargeActivity.start(context);
                break;
            // 跳转到个人详情页
            case JUMP_TYPE_USER:
                UserProfileLauncher.openUserPage(context, AccountConverter.toLong(data));
                break;
            //0的话是去商城，否则去自己包裹
            case JUMP_TYPE_DECORATION:
                if (AccountConverter.toInteger(data) == 0) {
                    DecorationStoreActivity.start(context, AuthModel.get().getCurrentUid());
                } else {
                    MyDecorationActivity.launch(context, 0);
                }
                break;
            case JUMP_TYPE_CARD:
                if (AccountConverter.toInteger(data) == 0) {
                    DecorationStoreActivity.startAtPosition(context, AuthModel.get().getCurrentUid(), 1);
                } else {
                    MyDecorationActivity.launch(context, 1);
                }
                break;
            case JUMP_TYPE_HORSE:
                if (AccountConverter.toInteger(data) == 0) {
                    DecorationStoreActivity.startAtPosition(context, AuthModel.get().getCurrentUid(), 2);
                } else {
                    MyDecorationActivity.launch(context, 2);
                }
                break;
            case JUMP_TYPE_RADIO_DATING:
                RadioDatingActivity.Companion.start(context);
                break;
            //邀请好友
            case JUMP_TYPE_INVITE_FRIENDS:
                MyRecommendActivity.start(context, AccountConverter.toInteger(data));
                break;
            //绑定支付宝
            case JUMP_TYPE_BIND_ALIPAY:
                WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid()).subscribe(withdrawInfo -> {
                    if (withdrawInfo != null) {
                        if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {//手机号是否绑定
                            Intent intent = new Intent(context, BinderAlipayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("withdrawInfo", withdrawInfo);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BinderPhoneActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            //绑定手机号
            case JUMP_TYPE_BIND_PHONE:
                AuthModel.get().isBindPhone()
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String phone) {
                                Intent intent = new Intent(context, VerifyPhoneActivity.class);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intent intent = new Intent(context, BinderPhoneActivity.class);
                                context.startActivity(intent);
                            }
                        });
                break;
            //修改登录密码
            case JUMP_TYPE_MODIFY_PWD:
                if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {//手机号是否绑定
                    ModifyPwdActivity.start(context, 2);
                } else {
                    Intent intent = new Intent(context, BinderPhoneActivity.class);
                    context.startActivity(intent);
                }
                break;
            case JUMP_TYPE_GOLD_BOX:
                GoldBoxActivity.Companion.start(context);
                break;
            /**
             * 进入房间大厅
             */
            case 22:
                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.showProgressDialogWithContext(context);
                HallModel.get().getHallInfo(AuthModel.get().getCurrentUid(), AccountConverter.toLong(data))
                        .compose(RxHelper.bindContext(context))
                        .doAfterTerminate(commonDialog::dismissDialog)
                        .subscribe(new BeanObserver<HallInfo>() {
                            @Override
                            public void onSuccess(HallInfo bean) {
                                ModuleHallActivity.start(context);
                            }

                            @Override
                            public void onErrorMsg(String message) {
                            }
                        });

                break;
            // 不支持类型
            default:
                ToastUtils.showToast("不支持的跳转类型，请升级app再试~");
                break;
        }
    }

    /**
     * @param context   context
     * @param eventType eventType
     * @param data      data
     */
    public static void handleJump(Context context, int eventType, String data) {
        switch (eventType) {
            //金宝箱
            case 1:
                if ("1".equals(data)) {
                    if (GoldBoxHelper.isHindBox()) {
                        ToastUtils.showToast("等级不足,暂时无法使用此功能哦~~");
                    } else {
                        GoldBoxActivity.Companion.start(context);
                    }
                }
                break;
            //进房
            case 2:
                AVRoomActivity.startRoomDefault(context, Long.parseLong(data));
                break;
            case 3:
                CommonWebViewActivity.start(context, data);
                break;
            default:
                ToastUtils.showToast("不支持跳转类型，请升级app");
                break;
        }
    }
}
