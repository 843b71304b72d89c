package com.minevo.xchat_android_core.community

import java.io.Serializable

/**
 * 一条动态(朋友圈)
 */
data class DynamicInfo(
    var id: String = "",
    var userId: Long = 0,
    var text: String? = null,
    var voiceUrl: String? = null,
    var voiceSecond: Int = 0,
    var pictureUrls: List<String> = emptyList(),
    var pyqTopicVO: List<DynamicTopic> = emptyList(),
    var pyqLikeCount: Int = 0,
    var pyqCommentCount: Int = 0,
    var isLikeByCurrentUser: Boolean = false,
    var userVo: UserVo = UserVo(),
    var createTime: Long = 0,
) : Serializable
