/*
 * Holds the topic list and the dynamic list together, and both are empty until assigned.
 */
package com.minevo.xchat_android_core.community

/**
 * 动态首页: 话题和动态列表
 */
class Dynamic {
    var dynamicTopicList: List<DynamicTopic> = emptyList()
    var dynamicInfoList: List<DynamicInfo> = emptyList()
}
