/*
 * Carries one red envelope notice as a value object: the envelope's id, type and message, who sent
 * it, and which room it belongs to, serializable so it can travel through Java serialization.
 */
package com.minevo.xchat_android_core.redpackage

import java.io.Serializable

/**
 * All fields are mutable and default to an empty string or zero, so an instance can be built empty
 * and filled later.
 */
data class RedPackageNotifyInfo(var redEnvelopeId: String = "",
                                var redEnvelopeType: Int = 0,//红包类型
                                var redEnvelopeMessage: String = "",
                                var sendUserAvatar: String = "",
                                var sendUserNick: String = "",//发送人的名字
                                var sendUserId: Long = 0,
                                var roomUid: Long = 0,
                                var roomTitle: String = "") : Serializable
