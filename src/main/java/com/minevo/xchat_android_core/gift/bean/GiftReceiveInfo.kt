package com.minevo.xchat_android_core.gift.bean

import java.io.Serializable

/**
 * 送礼结果/礼物消息: 谁(uid)送给谁(targetUid/targetUids)什么礼物多少个
 */
class GiftReceiveInfo(
    var uid: Long = 0,
    var nick: String? = null,
    var avatar: String? = null,
    var targetUid: Long = 0,
    var targetUids: List<Long>? = null,
    var targetNick: String? = null,
    var targetAvatar: String? = null,
    var giftId: Int = 0,
    var giftNum: Int = 0,
    var gift: GiftInfo? = null,
    var luckGiftId: Int = 0,
    var totalCoin: Int = 0,
) : Serializable {

    /** 复制一份(发给多个人时每人一份) */
    constructor(other: GiftReceiveInfo) : this(
        other.uid, other.nick, other.avatar, other.targetUid, other.targetUids, other.targetNick,
        other.targetAvatar, other.giftId, other.giftNum, other.gift, other.luckGiftId, other.totalCoin
    )
}
