/*
 * Rank details for a gift panel, filled by Gson, whose JSON key giftVOs fills giftList; every
 * field may be null.
 */
package com.minevo.xchat_android_core.gift.bean

import com.google.gson.annotations.SerializedName

data class RankGiftPanelInfo(

    var hotVal: String? = null,
    var diffPre: String? = null,
    var diffNext: String? = null,

    @SerializedName(value = "giftVOs")
    var giftList: List<GiftInfo>? = null,
    var rank: String? = null,
    var prizeKeyNum: String? = null,
)
