/*
 * Wraps three room red-envelope endpoints behind a singleton object: looking up the envelope that
 * can be claimed in a room, sending one, and opening one. Each public method reads the logged-in
 * uid from UserUtils at call time and calls the shared Retrofit proxy. It then applies io2main and
 * unwraps the ServiceResult, with handleBeanData for beans and handleStringData for the send
 * result. Sending and opening also pass the AuthModel ticket, so the caller only supplies the
 * envelope or room details.
 */
package com.minevo.xchat_android_core.redpackage

import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.auth.AuthModel
import com.minevo.xchat_android_core.bean.response.ServiceResult
import com.minevo.xchat_android_core.utils.net.handleBeanData
import com.minevo.xchat_android_core.utils.net.handleStringData
import com.minevo.xchat_android_core.utils.net.io2main
import com.minevo.xchat_android_library.rxnet.RxNet
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 房间红包: 查询房间里可领的红包、发红包、抢红包
 */
object RedPackageModel {

    /**
     * Built once, when the object is first accessed; every method shares this proxy.
     */
    private val api: Api = RxNet.create(Api::class.java)

    /**
     * 房间里当前可领的红包
     */
    fun getRedPackage(roomUid: Long): Single<RedPackageNotifyInfo> {
        // Sends uid and roomUid as query parameters; io2main runs before handleBeanData, so
        // unwrapping happens after the thread switch.
        return api.getRedPackage(UserUtils.getUserUid(), roomUid)
            .io2main()
            .handleBeanData()
    }

    /**
     * 发红包(扣金币, 需要支付密码)
     *
     * @param type 红包类型: 房间红包/全服红包
     */
    fun sendRedPackage(goldNum: String, message: String, num: String, roomUid: String,
                       type: Int, password: String): Single<String> {
        // Gold amount, count and room uid are passed through as the caller's strings, unchanged
        // and unvalidated here; only type is an int.
        return api.sendRedPackage(UserUtils.getUserUid(), goldNum, message, num, roomUid, type, password,
            AuthModel.get().ticket)
            .io2main()
            .handleStringData()
    }

    /**
     * 抢红包, 返回该红包已被领取的明细
     */
    fun openRedPackage(redEnvelopeId: String): Single<List<RedEnvelopeItemVO>> {
        // Only the envelope id identifies what to open; no room uid is sent with this request.
        return api.openRedPackage(UserUtils.getUserUid(), redEnvelopeId, AuthModel.get().ticket)
            .io2main()
            .handleBeanData()
    }

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root and ignores any path
     * part of the base URL.
     */
    private interface Api {
        @GET("/redEnvelope/room/current")
        fun getRedPackage(@Query("uid") uid: Long,
                          @Query("roomUid") roomUid: Long): Single<ServiceResult<RedPackageNotifyInfo>>

        /**
         * Form-encoded POST; ticket is declared nullable, so a null AuthModel ticket reaches
         * Retrofit, which leaves a null field out of the form.
         */
        @FormUrlEncoded
        @POST("/redEnvelope/send")
        fun sendRedPackage(@Field("uid") uid: Long,
                           @Field("goldNum") goldNum: String,
                           @Field("message") message: String,
                           @Field("num") num: String,
                           @Field("roomUid") roomUid: String,
                           @Field("type") type: Int,
                           @Field("password") password: String,
                           @Field("ticket") ticket: String?): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("/redEnvelope/open")
        fun openRedPackage(@Field("uid") uid: Long,
                           @Field("redEnvelopeId") redEnvelopeId: String,
                           @Field("ticket") ticket: String?): Single<ServiceResult<List<RedEnvelopeItemVO>>>
    }
}
