/*
 * Switches teen mode for the current user by sending the UserUtils uid through an Api client that
 * RxNet builds once, then moving the call onto background threads and unwrapping the reply into
 * plain text.
 */
package com.minevo.xchat_android_core.teen

import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.utils.net.handleStringData
import com.minevo.xchat_android_core.utils.net.io2main
import com.minevo.xchat_android_library.rxnet.RxNet
import io.reactivex.rxjava3.core.Single

/**
 * <pre>
 *     desc   : 青少年模式相关
 * </pre>
 */
object TeenModeModel {

    private val api: Api = RxNet.create(Api::class.java)

    /***
     * 开启或关闭青少年模式
     */
    fun openTeenMode(open: Boolean, password: String): Single<String> {
        return api.openTeenMode(UserUtils.getUserUid(), open, password)
            .io2main()
            .handleStringData()
    }
}
