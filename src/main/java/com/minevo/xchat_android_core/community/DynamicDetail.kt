/*
 * Pairs one DynamicInfo with its comment list. The defaults are a blank DynamicInfo and an empty
 * list.
 */
package com.minevo.xchat_android_core.community

/**
 * 动态详情: 动态和评论列表
 */
class DynamicDetail {
    var dynamicInfo: DynamicInfo = DynamicInfo()
    var commentList: List<CommentBean> = emptyList()
}
