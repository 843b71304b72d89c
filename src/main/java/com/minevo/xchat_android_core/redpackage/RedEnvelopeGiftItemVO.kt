/*
 * Pairs a gift with its count within a red envelope.
 */
package com.minevo.xchat_android_core.redpackage

import com.minevo.xchat_android_core.gift.bean.GiftInfo

data class RedEnvelopeGiftItemVO(
    var giftNum: Int=0,
    var giftVo: GiftInfo? = null
)
