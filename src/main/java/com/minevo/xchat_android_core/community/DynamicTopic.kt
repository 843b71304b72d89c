package com.minevo.xchat_android_core.community

import java.io.Serializable

/**
 * 动态话题
 */
data class DynamicTopic(
    var id: Int = 0,
    var title: String? = null,
    var pictureUrl: String? = null,
    var description: String? = null,
) : Serializable
