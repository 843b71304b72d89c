/*
 * Implements the secret-code operations by calling three hall endpoints through a Retrofit-style
 * service built by RxNet. Each request sends the current user's uid from AuthModel. checkCode and
 * getSecretCodeInfo pass the response through a shared RxHelper transformer. joinByCode instead
 * turns the response into either a fixed message or an error. Callers share one instance, reached
 * through get().
 */
package com.minevo.xchat_android_core.module_hall.secretcode;

import com.google.gson.JsonObject;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.minevo.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SecretCodeModel extends BaseModel implements ISecretCodeModel{

    private final Api api = RxNet.create(Api.class);

    /**
     * Returns the holder's static instance, which the JVM creates on the first call, so
     * construction happens once without explicit locking.
     */
    public static SecretCodeModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<CheckCodeResult> checkCode(String code) {
        return api.checkCode(AuthModel.get().getCurrentUid(), code).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<SecretCodeInfo> getSecretCodeInfo() {
        return api.getEmojiCode(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> joinByCode(String code) {
        // The JsonObject body is never read; only isSuccess decides the outcome. Success emits a
        // fixed confirmation string, and failure becomes an error built from the whole result.
        return api.joinByCode(AuthModel.get().getCurrentUid(), code).compose(RxHelper.handleSchAndExce()).flatMap(
                result -> {
                    if (result.isSuccess()) {
                        return Single.just("加入公会成功");
                    } else {
                        return Single.error(RxHelper.createThrowable(result));
                    }
                }
        );
    }

    private interface Api {
        @GET("hall/getEmojiCode")
        Single<ServiceResult<SecretCodeInfo>> getEmojiCode(@Query("uid") long uid);

        @FormUrlEncoded
        @POST("hall/checkCode")
        Single<ServiceResult<CheckCodeResult>> checkCode(@Field("uid") long uid, @Field("code") String code);

        @FormUrlEncoded
        @POST("hall/joinByCode")
        Single<ServiceResult<JsonObject>> joinByCode(@Field("uid") long uid, @Field("code") String code);
    }

    /**
     * Holder class: INSTANCE is only initialized when get() first touches it.
     */
    private static final class Helper {
        public static final SecretCodeModel INSTANCE = new SecretCodeModel();
    }

}
