package com.minevo.xchat_android_core.community

import java.io.Serializable

/**
 * 动态的一条评论, referenceUser* 为被回复的人
 */
data class CommentBean(
    var id: String = "",
    var textComment: String? = null,
    var userVo: UserVo = UserVo(),
    var commentUserId: Long = 0,
    var referenceUserId: Long = 0,
    var referenceUserNick: String? = null,
    var likeCount: Int = 0,
    var isCurrentUserLike: Boolean = false,
    var createTime: Long = 0,
) : Serializable
