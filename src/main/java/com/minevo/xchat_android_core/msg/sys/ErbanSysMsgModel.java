/*
 * Declares one Retrofit call that POSTs to a full URL chosen at call time. It adds type, uid and
 * any extra params as query parameters and returns the server's ApproveMsgInfo result wrapped in
 * ServiceResult.
 */
package com.minevo.xchat_android_core.msg.sys;

import com.minevo.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Query;

/**
 * 系统消息请求接口
 */
public class ErbanSysMsgModel {

    public interface Api {

        @POST
        Single<ServiceResult<ApproveMsgInfo>> requestUrl(
                @Url String url,
                @Query("type") int type,
                @Query("uid") String uid,
                @retrofit2.http.QueryMap Map<String, String> params);
    }
}
