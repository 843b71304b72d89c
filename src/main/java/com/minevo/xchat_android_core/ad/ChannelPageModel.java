package com.minevo.xchat_android_core.ad;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.o00oO0o;

import retrofit2.o0OO00O.OooO;
import retrofit2.o0OO00O.OooO0OO_2;
import retrofit2.o0OO00O.o000oOoO;

/**
 * Single shared instance, reached only through get(); the private constructor stops other
 * instantiation.
 */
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
        try {
            // Any exception thrown while building or starting the call is printed and swallowed,
            // so callers never see a failure.
            api.checkByteDanceAd(evenType, NetworkUtils.getIpAddress(BasicConfig.INSTANCE.getAppContext()), System.getProperty("http.agent"))
                    .OooO0Oo(RxHelper.handleSchedulers())
                    .OooOo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RxNet builds this interface once, in the constructor.
     */
    private interface Api {

        @o000oOoO("/juliang/ad/activeTrack")
        @OooO
        o00oO0o<ServiceResult<String>> checkByteDanceAd(@OooO0OO_2("evenType") String evenType, @OooO0OO_2("ip") String ip, @OooO0OO_2("ua") String userAgent);
    }

    private static final class Helper {

        /**
         * The JVM creates this on first access to Helper, so get() is lazy and thread-safe without
         * locking.
         */
        public static final ChannelPageModel INSTANCE = new ChannelPageModel();
    }
}
