package com.minevo.xchat_android_core.gift.bean

/**
 * 礼物列表接口的返回
 */
data class GiftListInfo(
    var gift: List<GiftInfo>? = null,
)
