package com.minevo.xchat_android_core.teen

import com.minevo.xchat_android_core.bean.response.ServiceResult
import io.reactivex.rxjava3.core.Single
import retrofit2.o0OO00O.OooO
import retrofit2.o0OO00O.OooO0OO_2
import retrofit2.o0OO00O.o000oOoO

/**
 * <pre>
 *     desc   : 提供青少年模式相关api接口
 * </pre>
 */
interface Api {

    /**
     * Sends the uid, the open flag and the password as named fields; the server answers with a
     * string payload.
     */
    @OooO
    @o000oOoO("/user/teen")
    fun openTeenMode(@OooO0OO_2("uid") uid:Long,@OooO0OO_2("open") open:Boolean,@OooO0OO_2("password")password:String):Single<ServiceResult<String>>
}
