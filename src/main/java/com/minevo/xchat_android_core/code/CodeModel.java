/*
 * Requests an SMS verification code for a phone number and a numeric purpose type, returned as a
 * Single<String>. A lazily created singleton holds one Api proxy built by RxNet. sendCode posts
 * mobile and type, RxHelper.handleStringData turns the ServiceResult<String> into its string, and
 * handleSchedulers applies the helper's thread setup.
 */
package com.minevo.xchat_android_core.code;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 短信验证码
 */
public class CodeModel extends BaseModel {

    private static volatile CodeModel instance;
    private final Api api;

    public static CodeModel get() {
        if (instance == null) {
            synchronized (CodeModel.class) {
                if (instance == null) {
                    instance = new CodeModel();
                }
            }
        }
        return instance;
    }

    private CodeModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * @param type 1 注册, 3 找回密码, 4 绑定手机 ...
     */
    public Single<String> sendCode(String phone, int type) {
        // Unlike the ticketed requests in the other models, this sends no uid or ticket, only the
        // phone and the type.
        return api.sendCode(phone, type)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @POST("sms/getCode")
        Single<ServiceResult<String>> sendCode(@Query("mobile") String mobile, @Query("type") int type);
    }
}
