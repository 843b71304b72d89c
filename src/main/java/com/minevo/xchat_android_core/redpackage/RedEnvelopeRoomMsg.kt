/*
 * Room message for an opened red envelope: opener and master ids and nicknames, type and amount.
 */
package com.minevo.xchat_android_core.redpackage

import java.io.Serializable

data class RedEnvelopeRoomMsg(
    var openRedEnvelopeId: Long = 0L,
    var openRedEnvelopeUserNick: String = "",
    var redEnvelopeType: Int = 0,
    var amount: Double = 0.0,
    var redEnvelopeMasterId: Long = 0L,
    var redEnvelopeMasterNick: String = ""
) : Serializable
