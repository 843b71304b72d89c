package com.minevo.xchat_android_core.gift.bean

import java.io.Serializable

/**
 * 礼物; isSelected 为礼物面板里的选中状态
 */
class GiftInfo(
    var giftId: Int = 0,
    var giftName: String? = null,
    var giftUrl: String? = null,
    var goldPrice: Int = 0,
    var giftType: Int = 0,
    var count: Int = 0,
    var isSendMsg: Boolean = false,
    var isHasEffect: Boolean = false,
    var giftEffectType: Int = 0,
    var giftEffectUrl: String? = null,
    var vggUrl: String? = null,
    var isHasTimeLimit: Boolean = false,
    var isHasLatest: Boolean = false,
    var isSelected: Boolean = false,
) : Serializable
