/*
 * Builds Alipay charge requests to the server and, for tarot charges, passes the returned order
 * string to the Alipay client SDK. The nested holder creates one AliPayModel lazily, and that
 * instance owns one Api proxy built in its constructor. Both public methods read the current uid
 * from AuthModel at call time, and the ticket when it is sent. requestAliPay only asks the server
 * for an order and returns its raw result. requestTarotCharge chains the server call into
 * PayTask.payV2 and turns server failures into errors.
 */
package com.minevo.xchat_android_core.pay.model.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.pay.bean.AlipayInfo;
import com.minevo.xchat_android_core.pay.bean.NotRealNameYetException;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AliPayModel extends BaseModel implements IAliPayModel {

    private static final String TAG = "AliPayModel";
    /**
     * Created once in the constructor, and every request in this class goes through this proxy,
     * whose configuration comes from RxNet.
     */
    private Api api;

    public static AliPayModel get() {
        return Helper.INSTANCE;
    }

    private AliPayModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<ServiceResult<AlipayInfo>> requestAliPay(Activity activity, String chargeProdId) {
        // The uid and ticket are read per call, so a call before login sends whatever AuthModel
        // holds at that moment. The channel is fixed to alipay_v2, and the client IP is looked up
        // through NetworkUtils with the activity. No scheduler transformer is applied here, so
        // threading is left to the caller.
        return api.requestAilPayOrder(
                String.valueOf(AuthModel.get().getCurrentUid()),
                chargeProdId,
                "alipay_v2",
                NetworkUtils.getIpAddress(activity),
                AuthModel.get().getTicket());
    }

    @Override
    public Single<Map<String, String>> requestTarotCharge(Activity activity, String chargeProdId, String cardList) {
        // roomUid is sent as null when the current room uid is 0, meaning the user is in no room.
        // Retrofit leaves out null @Field values, so the optional field is then absent from the
        // form.
        return api.requestTarotCharge(
                String.valueOf(AuthModel.get().getCurrentUid()),
                chargeProdId,
                UserUtils.getCurrentRoomUid() == 0 ? null : String.valueOf(UserUtils.getCurrentRoomUid()),
                cardList
        )
        .flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable());
            }
            if (result.isSuccess()) {
                PayTask alipay = new PayTask(activity);
                // On success the data string is the order info handed to the Alipay SDK. payV2
                // runs synchronously and returns the SDK's result map, with true asking it to show
                // its loading indicator. The map is emitted as is without checking its status, so
                // callers must read the payment status from it.
                Map<String, String> map = alipay.payV2(result.getData(), true);
                Log.e(TAG, "requestAliPay: alipay result map: " + map);
                return Single.just(map);
            } else {
                // 未实名认证
                if (result.getCode() == 10108) {
                    // The real-name failure becomes a NotRealNameYetException that carries both
                    // the message and the code, so callers can tell it apart from other errors.
                    return Single.error(new NotRealNameYetException(result.getMessage(), result.getCode()));
                }
                // Any other non-success code becomes a plain Throwable holding the server message.
                return Single.error(new Throwable(result.getMessage()));
            }
        }).compose(RxHelper.handleSchedulers());
    }

    interface Api {
        /**
         * @param uid         申请支付的uid
         * @param chargeProdId 商品id
         * @param payChannel   支付渠道
         * @param clientIp     客户端ip
         * @param ticket       登录后获的ticket
         */
        @FormUrlEncoded
        @POST("/charge/pay/apply")
        Single<ServiceResult<AlipayInfo>> requestAilPayOrder(
                @Field("uid") String uid,
                @Field("chargeProdId") String chargeProdId,
                @Field("payChannel") String payChannel,
                @Field("clientIp") String clientIp,
                @Field("ticket") String ticket
        );

        /**
         * 占卜系统支付
         * @param uid          申请支付的uid
         * @param chargeProdId 商品id
         * @param roomUid      占卜发生时在房间里的房主uid, 可选
         * @param cardList     占卜结果
         */
        @FormUrlEncoded
        @POST("/lucky/tarot/charge")
        Single<ServiceResult<String>> requestTarotCharge(@Field("uid") String uid,
                                                          @Field("chargeProdId") String chargeProdId,
                                                          @Field("roomUid") String roomUid,
                                                          @Field("cardList") String cardList);
    }

    /**
     * Holder idiom: INSTANCE is built when get() first touches this class, and JVM class
     * initialization runs once, so all callers share one model.
     */
    private static final class Helper {
        public static final AliPayModel INSTANCE = new AliPayModel();
    }
}
