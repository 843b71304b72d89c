package com.minevo.xchat_android_core.msg.sys;

import com.minevo.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.o00oO0o;

import java.util.Map;

import retrofit2.o0OO00O.o000oOoO;
import retrofit2.o0OO00O.o0OO00O;
import retrofit2.o0OO00O.oo000o;

/**
 * 系统消息请求接口
 */
public class ErbanSysMsgModel {

    /**
     * Each call names its own target url and sends type, uid and the params map along with it.
     */
    public interface Api {

        @o000oOoO
        o00oO0o<ServiceResult<ApproveMsgInfo>> requestUrl(
                @o0OO00O String url,
                @oo000o("type") int type,
                @oo000o("uid") String uid,
                @retrofit2.o0OO00O.o00oO0o Map<String, String> params);
    }
}
