package com.minevo.xchat_android_core.module_hall.secretcode;

import com.google.gson.OooOo00;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.minevo.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.o00oO0o;

import retrofit2.o0OO00O.OooO;
import retrofit2.o0OO00O.OooO0OO_2;
import retrofit2.o0OO00O.OooOO0;
import retrofit2.o0OO00O.o000oOoO;
import retrofit2.o0OO00O.oo000o;

public class SecretCodeModel extends BaseModel implements ISecretCodeModel{

    private final Api api = RxNet.create(Api.class);

    /**
     * The holder class creates INSTANCE on first access, and the JVM's class initialisation makes
     * that creation happen once without explicit locking.
     */
    public static SecretCodeModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public o00oO0o<CheckCodeResult> checkCode(String code) {
        // The uid is read from AuthModel when this is called, so a code is checked against
        // whichever user is logged in at that moment.
        return api.checkCode(AuthModel.get().getCurrentUid(), code).OooO0Oo(RxHelper.handleCommon());
    }

    @Override
    public o00oO0o<SecretCodeInfo> getSecretCodeInfo() {
        return api.getEmojiCode(AuthModel.get().getCurrentUid()).OooO0Oo(RxHelper.handleCommon());
    }

    @Override
    public o00oO0o<String> joinByCode(String code) {
        // The server's response data is thrown away. Success becomes a fixed success text, and any
        // other result becomes an error built by RxHelper.createThrowable, so subscribers see a
        // failed join only through the error path.
        return api.joinByCode(AuthModel.get().getCurrentUid(), code).OooO0Oo(RxHelper.handleSchAndExce()).OooOOoo(
                result -> {
                    if (result.isSuccess()) {
                        return o00oO0o.OooOo00("加入公会成功");
                    } else {
                        return o00oO0o.OooOOo0(RxHelper.createThrowable(result));
                    }
                }
        );
    }

    private interface Api {
        @OooOO0("hall/getEmojiCode")
        o00oO0o<ServiceResult<SecretCodeInfo>> getEmojiCode(@oo000o("uid") long uid);

        @OooO
        @o000oOoO("hall/checkCode")
        o00oO0o<ServiceResult<CheckCodeResult>> checkCode(@OooO0OO_2("uid") long uid, @OooO0OO_2("code") String code);

        @OooO
        @o000oOoO("hall/joinByCode")
        o00oO0o<ServiceResult<OooOo00>> joinByCode(@OooO0OO_2("uid") long uid, @OooO0OO_2("code") String code);
    }

    private static final class Helper {
        public static final SecretCodeModel INSTANCE = new SecretCodeModel();
    }

}
