package com.minevo.xchat_android_core.community

import java.io.Serializable

/**
 * 动态消息通知(点赞、评论、打招呼)
 */
data class DynamicNotifyInfo(
    var id: Int = 0,
    var notifyTypeCode: Int = 0,
    var notifyUserVO: UserVo? = null,
    var text: String? = null,
    var isView: Boolean = false,
    var dynamicInfo: DynamicInfo = DynamicInfo(),
    var createTime: Long = 0,
) : Serializable
