/*
 * Declares one Retrofit endpoint that posts a user id, an on/off flag and a password as form
 * fields to switch teen mode, replying with a wrapped string.
 */
package com.minevo.xchat_android_core.teen

import com.minevo.xchat_android_core.bean.response.ServiceResult
import io.reactivex.rxjava3.core.Single
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST

/**
 * <pre>
 *     desc   : 提供青少年模式相关api接口
 * </pre>
 */
interface Api {

    @FormUrlEncoded
    @POST("/user/teen")
    fun openTeenMode(@Field("uid") uid:Long,@Field("open") open:Boolean,@Field("password")password:String):Single<ServiceResult<String>>
}
