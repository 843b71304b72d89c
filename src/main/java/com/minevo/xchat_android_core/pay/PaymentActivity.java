/*
 * Acts as an invisible go-between for a payment. It is started for result with a channel and a
 * charge product id, and it hands the order to WeChat or Alipay. For WeChat that means in-app pay
 * or a mini program launch; for Alipay it is either the native SDK or a web page event. onCreate
 * chooses the flow from the channel. The outcomes that finish the activity report through back,
 * which puts a PaymentResult on the intent and closes the activity. It also implements the WeChat
 * callback handler, so a pay response arriving through onCreate or onNewIntent reaches onResp. The
 * api field is registered in onCreate and unregistered in onDestroy, while both mini program
 * launches create their own API instances.
 */
package com.minevo.xchat_android_core.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.pay.bean.AlipayInfo;
import com.minevo.xchat_android_core.pay.bean.ChargeLimitException;
import com.minevo.xchat_android_core.pay.bean.NotRealNameYetException;
import com.minevo.xchat_android_core.pay.bean.PaymentResult;
import com.minevo.xchat_android_core.pay.bean.PmChargeLimitException;
import com.minevo.xchat_android_core.pay.bean.WxPayType;
import com.minevo.xchat_android_core.pay.model.alipay.AliPayModel;
import com.minevo.xchat_android_core.pay.model.alipay.AliPayResult;
import com.minevo.xchat_android_core.pay.model.wechatpay.WeChatAppParam;
import com.minevo.xchat_android_core.pay.model.wechatpay.WeChatPayModel;
import com.minevo.xchat_android_core.pay.view.IPaymentView;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.event.ShowCommonWebEvent;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 中介页，同时处理微信和支付宝的中介
 */
public class PaymentActivity extends Activity implements IPaymentView, IWXAPIEventHandler {
    /**
     * onCreate only acts on "wx" or "alipay_v2"; any other value, or a missing extra, makes no
     * payment request.
     */
    public static final String KEY_CHANNEL = "key_channel";
    public static final String KEY_CHARGE_PRODUCT_ID = "key_charge_product_id";
    /**
     * start passes this code to startActivityForResult, so callers match it in their own
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PAY = 1000;
    /**
     * back stores the PaymentResult in the result intent under this key.
     */
    public static final String KEY_PAY_RESULT = "key_pay_result";
    /**
     * requestWeChatPaySuccess reports this code as soon as sendReq returns true, which is before
     * the payment itself completes.
     */
    public static final String WX_PAY_SUCCESS = "1919";

    private static final String TAG = PaymentActivity.class.getSimpleName();

    /**
     * Both are read once from the launching intent; requestWeChatMiniPay(WxPayType) also reads
     * chargeProdId directly to build the mini program path.
     */
    private String channel;
    private String chargeProdId;
    /**
     * WeChat API bound to the fixed app id. It is used for app pay, the SDK support check and
     * intent handling, and it is released in onDestroy.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            channel = getIntent().getStringExtra(KEY_CHANNEL);
            chargeProdId = getIntent().getStringExtra(KEY_CHARGE_PRODUCT_ID);
        }
        // The app is registered before handleIntent and sendReq use this instance, so a WeChat
        // callback that arrives as the launching intent can still reach onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");// 把appId 注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

        // A missing channel stops here, after the intent has already been offered to the WeChat
        // handler.
        if (channel == null) {
            return;
        }
        switch (channel) {
            case "wx":
                requestWeChatPay(chargeProdId);
                break;
            case "alipay_v2":
                requestAliPay(PaymentActivity.this, chargeProdId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent runs first so that a later back writes its result into the newest intent
        // rather than the original one.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay-type responses finish the activity, and the raw errCode becomes the result
        // code; errCode 0, for example, is reported as "0".
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode + ", errorStr = " + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            back(String.valueOf(resp.errCode), resp.errStr);
        }
    }

    /**
     * The result is always returned as RESULT_OK, whatever the outcome, so callers must read the
     * PaymentResult code to tell success from failure.
     */
    private void back(String resultCode, String resultMessage) {
        getIntent().putExtra(KEY_PAY_RESULT, new PaymentResult(resultCode, resultMessage));
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void requestWeChatAppPay(WeChatAppParam weChatAppParam) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        PayReq req = new PayReq();
        req.appId = weChatAppParam.getAppId();
        req.partnerId = weChatAppParam.getPartnerId();
        req.prepayId = weChatAppParam.getPrepayId();
        req.packageValue = weChatAppParam.getPackageValue();
        req.nonceStr = weChatAppParam.getNonceStr();
        req.timeStamp = weChatAppParam.getTimestamp();
        req.sign = weChatAppParam.getSign();
        // A true result only means WeChat accepted the request; requestWeChatPaySuccess then
        // closes the activity with WX_PAY_SUCCESS.
        boolean sendResult = api.sendReq(req);
        requestWeChatPaySuccess(sendResult);
    }

    private void requestWeChatMiniPay(WxPayType type) {
        // Uses a separate API instance bound to the mini program app id from the server config,
        // not the field api.
        IWXAPI api = WXAPIFactory.createWXAPI(this, type.getWxminiAppid());
        api.handleIntent(getIntent(), this);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = type.getWxminiId();
        // Passes the login ticket, product id and user id to the mini program as query parameters.
        req.path = "pages/index/index?ticket=" + AuthModel.get().getTicket() + "&chargeProductId=" + chargeProdId + "&uid=" + UserUtils.getUserUid();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean sendResult = api.sendReq(req);
        requestWeChatPaySuccess(sendResult);
    }

    private void requestWeChatPay(String chargeProdId) {
        // Asks the server which WeChat flow to use, comparing types without regard to case. "APP"
        // leads to a server order and in-app pay. "MINI_APP" with mini app type "SAND" leads to a
        // server order passed to the cashier helper. Anything else launches the configured mini
        // program directly. An error closes the activity with code "-1".
        PayModel.get().getWxpayType().doOnSuccess(wxPayType -> {
            if ("APP".equalsIgnoreCase(wxPayType.getWxPayType())) {
                requestWeChatPayApply(chargeProdId, "wx");
            } else if ("MINI_APP".equalsIgnoreCase(wxPayType.getWxPayType())
                    && "SAND".equalsIgnoreCase(wxPayType.getWxMiniAppType())) {
                requestWeChatPayApply(chargeProdId, "wx_mini_app_channel");
            } else {
                requestWeChatMiniPay(wxPayType);
            }
        }).doOnError(throwable -> {
            getChargeOrOrderInfoFail(throwable.getMessage());
        }).subscribe();


    }

    private void requestWeChatPayApply(String chargeProdId, String payChannel) {
        // If the installed WeChat reports a level below the pay-supported level, no request is
        // made and back is never called.
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            WeChatPayModel.get().requestWeChatPay(chargeProdId, payChannel)
                    .doOnSuccess(dataServiceResult -> {
                        if (dataServiceResult.isSuccess()) {
                            if ("wx".equals(payChannel)) {
                                // The untyped data is converted to JSON and back so it maps onto
                                // WeChatAppParam's fields.
                                WeChatAppParam wxAppParam = JSON.parseObject(JSON.toJSONString(dataServiceResult.getData()), WeChatAppParam.class);
                                requestWeChatAppPay(wxAppParam);
                            } else if ("wx_mini_app_channel".equals(payChannel)) {
                                // The data's string form goes to the cashier helper. Its success
                                // callback supplies an OrderInfo, which drives the OrderInfo
                                // overload of requestWeChatMiniPay.
                                PayUtil.CashierPaySingle(this, String.valueOf(dataServiceResult.getData()), new OnPayResultListener() {
                                    @Override
                                    public void onError(String errMsg) {
                                        getChargeOrOrderInfoFail(errMsg);
                                    }
                                    @Override
                                    public void onSuccess(OrderInfo orderInfo) {
                                        requestWeChatMiniPay(orderInfo);
                                    }
                                });
                            }
                        } else if (dataServiceResult.getCode() == 10108
                                || dataServiceResult.getCode() == 25000
                                || dataServiceResult.getCode() == 25006) {
                            // These three codes are returned to the caller with the server
                            // message, without the generic failure toast; requestAliPay turns the
                            // same codes into typed exceptions.
                            back(String.valueOf(dataServiceResult.getCode()), dataServiceResult.getMessage());
                        } else {
                            getChargeOrOrderInfoFail(dataServiceResult.getMessage());
                        }
                    }).doOnError(throwable -> {
                        getChargeOrOrderInfoFail(throwable.getMessage());
                    }).subscribe();
        }
    }

    @Override
    public void requestWeChatPaySuccess(boolean result) {
        Log.e(TAG, "requestWeChatPaySuccess: " + result);
        // A false result neither finishes the activity nor reports a failure.
        if (result) {
            back(WX_PAY_SUCCESS, "");
            StatUtil.onEvent("recharge_success","充值页_充值成功");
        }
    }

    @SuppressLint("CheckResult")
    public void requestAliPay(final Activity activity, String chargeProdId) {
        AliPayModel.get().requestAliPay(activity, chargeProdId)
                .flatMap((Function<ServiceResult<AlipayInfo>, SingleSource<Map<String, String>>>) result -> {
                    // A null response, an unknown pay type or an unmatched error code each becomes
                    // an error that ends in getChargeOrOrderInfoFail.
                    if (result == null) {
                        return Single.error(new Throwable());
                    }
                    if (result.isSuccess()) {
                        AlipayInfo alipayInfo = result.getData();
                        if ("native".equals(alipayInfo.getPayType())) {
                            // payV2 returns the SDK's result map directly, and the subscriber
                            // wraps it in AliPayResult.
                            PayTask alipay = new PayTask(activity);
                            return Single.just(alipay.payV2(alipayInfo.getOrderData(), true));
                        } else if ("h5".equals(alipayInfo.getPayType())) {
                            // For the web flow, the order data is posted as a ShowCommonWebEvent,
                            // and an empty map tells the subscriber there is no SDK result.
                            EventBus.getDefault().post(new ShowCommonWebEvent(this, alipayInfo.getOrderData()));
                            return Single.just(new HashMap<>());
                        } else {
                            return Single.error(new Throwable());
                        }
                    } else if (result.getCode() == 10108) {
                        // Each known code becomes a typed exception that carries the code. The
                        // subscriber returns NotRealNameYetException and ChargeLimitException
                        // instances with their code and message.
                        return Single.error(new NotRealNameYetException(result.getMessage(), result.getCode()));
                    } else if (result.getCode() == 25000) {
                        return Single.error(new PmChargeLimitException(RxHelper.getValidMessage(result), result.getCode()));
                    } else if (result.getCode() == 25006) {
                        return Single.error(new ChargeLimitException(RxHelper.getValidMessage(result), result.getCode()));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .subscribe((map, throwable) -> {
                    if (throwable == null) {
                        // A non-empty map comes from the native SDK; an empty one comes from the
                        // h5 branch and is reported as "200".
                        if (map != null && map.size() > 0) {
                            AliPayResult payResult = new AliPayResult(map);
                            requestAliPaySuccess(payResult);
                        } else {
                            back("200", "");
                        }
                    } else {
                        if (throwable instanceof NotRealNameYetException) {
                            NotRealNameYetException e = (NotRealNameYetException) throwable;
                            back(String.valueOf(e.getCode()), e.getMessage());
                        } else if (throwable instanceof ChargeLimitException) {
                            ChargeLimitException e = (ChargeLimitException) throwable;
                            back(String.valueOf(e.getCode()), e.getMessage());
                        } else {
                            // Any other error, including a bare Throwable whose message may be
                            // null, ends as code "-1".
                            getChargeOrOrderInfoFail(throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Entry point for callers: it packs the channel and product id into the intent and starts for
     * result, so the caller receives the PaymentResult in onActivityResult.
     */
    public static void start(Activity activity, String channel, String chargeProdId) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(KEY_CHANNEL, channel);
        intent.putExtra(KEY_CHARGE_PRODUCT_ID, chargeProdId);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);

        activity.overridePendingTransition(0, 0); //禁止页面出现动画
    }

    @Override
    public void requestAliPaySuccess(AliPayResult result) {
        String resultStatus = result.getResultStatus();
        result.getResult();
        // Looks up a display message for the SDK status; an unmapped status gives null.
        String resultMessage = AliPayResult.resultStatusMap.get(resultStatus);
        // "9000" shows the mapped message and logs a recharge-success event. Any other status
        // shows the mapped message, or a generic failure text when none exists.
        switch (resultStatus) {
            case "9000":
                ToastUtils.showToast(resultMessage);
                StatUtil.onEvent("recharge_success","充值页_充值成功");
                break;

            default:
                if (resultMessage != null) {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    ToastUtils.showToast(resultMessage);
                    break;
                } else {
                    ToastUtils.showToast("充值失败~");
                    break;
                }
        }

        // The raw status and a message that may be null are returned in every case, so the caller
        // decides success by the status code.
        back(resultStatus, resultMessage);
    }

    @Override
    public void getChargeOrOrderInfoFail(String errorMsg) {
        // Each generic failure shows the same toast and returns code "-1" with the underlying
        // message.
        Toast.makeText(this, "发起充值失败", Toast.LENGTH_SHORT).show();
        back("-1", errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onCreate; the instances created in the mini program
        // methods are not unregistered here.
        api.unregisterApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Launches the mini program described by the cashier OrderInfo, using its own API instance
     * registered to that order's app id.
     */
    private void requestWeChatMiniPay(OrderInfo info) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, info.getWxAppId());
        api.registerApp(info.getWxAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getGhOriId(); // 填小程序原始id
        // The token id is appended to the page path as a query parameter.
        req.path = info.getPathUrl() + "?token_id=" + info.getTokenId(); // 拉起小程序页面路径
        // The program type arrives as a string and must be numeric; a non-numeric value throws
        // NumberFormatException inside the cashier success callback.
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        boolean sendResult = api.sendReq(req);
        requestWeChatPaySuccess(sendResult);
    }
}
