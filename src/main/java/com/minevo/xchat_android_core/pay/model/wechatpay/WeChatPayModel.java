/*
 * Requests a WeChat charge order from the server and keeps the shared status-code messages for
 * WeChat payment results. A lazily created singleton holds one Api proxy. requestWeChatPay fills
 * in the current uid and login ticket from AuthModel and returns the server result with RxHelper's
 * schedulers applied, leaving its Object payload for the caller to interpret.
 */
package com.minevo.xchat_android_core.pay.model.wechatpay;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WeChatPayModel extends BaseModel implements IWeChatPayModel {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;
    public static final int CODE_CANCEL = -2;
    /**
     * Maps codes 0, -1 and -2 to the user-facing success, failure and cancel texts, and is filled
     * once in the static block below. Any other code has no entry, so a lookup returns null.
     */
    public static Map<Integer, String> statusMap = new HashMap<>();
    private Api api;

    static {
        statusMap.put(CODE_SUCCESS, "充值成功");
        statusMap.put(CODE_ERROR, "~充值失败~");
        statusMap.put(CODE_CANCEL, "充值取消");
    }

    public static WeChatPayModel get() {
        return Helper.INSTANCE;
    }

    private WeChatPayModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<ServiceResult<Object>> requestWeChatPay(String chargeProdId, String payChannel) {
        // Uses the same endpoint as the Alipay order request, but sends no client IP, and the
        // channel comes from the caller.
        return api.requestWeChatPayOrder(String.valueOf(AuthModel.get().getCurrentUid()), chargeProdId, payChannel, AuthModel.get().getTicket())
                .compose(RxHelper.<ServiceResult<Object>>handleSchedulers());

    }

    interface Api {
        /**
         * @param uid          申请支付的uid
         * @param chargeProdId 商品id
         * @param payChannel   支付渠道
         * @param ticket       登录后获的ticket
         */
        @FormUrlEncoded
        @POST("/charge/pay/apply")
        Single<ServiceResult<Object>> requestWeChatPayOrder(
                @Field("uid") String uid,
                @Field("chargeProdId") String chargeProdId,
                @Field("payChannel") String payChannel,
                @Field("ticket") String ticket);

    }

    private static final class Helper {
        public static final WeChatPayModel INSTANCE = new WeChatPayModel();
    }
}
