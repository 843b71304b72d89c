/*
 * Reports an ad-tracking event to the server as a form POST carrying the event type, the device IP
 * address and the system http.agent user agent. One shared instance builds the Api proxy once
 * through RxNet, and checkByteDanceAd fires the request without waiting for or reading the
 * response.
 */
package com.minevo.xchat_android_core.ad;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

public class ChannelPageModel extends BaseModel implements IChannelPageModel {

    private final Api api;

    public static ChannelPageModel get() {
        return Helper.INSTANCE;
    }

    private ChannelPageModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public void checkByteDanceAd(String evenType) {
        // Exceptions thrown synchronously while building or subscribing are printed and swallowed,
        // and the empty subscribe() ignores the server's result.
        try {
            api.checkByteDanceAd(evenType, NetworkUtils.getIpAddress(BasicConfig.INSTANCE.getAppContext()), System.getProperty("http.agent"))
                    .compose(RxHelper.handleSchedulers())
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private interface Api {

        @POST("/juliang/ad/activeTrack")
        @FormUrlEncoded
        Single<ServiceResult<String>> checkByteDanceAd(@Field("evenType") String evenType, @Field("ip") String ip, @Field("ua") String userAgent);
    }

    private static final class Helper {

        /**
         * The JVM initializes this holder, and so the instance, once, on the first get() call.
         */
        public static final ChannelPageModel INSTANCE = new ChannelPageModel();
    }
}
