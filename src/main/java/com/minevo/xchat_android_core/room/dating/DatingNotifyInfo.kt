/*
 * Describes one dating event between two users, a source and a target with matching fields, plus
 * text, a heart flag and an optional SVGA animation with its length.
 */
package com.minevo.xchat_android_core.room.dating

import java.io.Serializable

/**
 * Both positions default to -1 while other numbers default to 0, so an unset position differs from
 * index 0.
 */
data class DatingNotifyInfo(val uid: Long = 0,
                            val nickname: String = "",
                            val position: Int = -1,
                            val gender: Int = 0,
                            val avatar: String = "",

                            val targetUid: Long = 0,
                            val targetNickname: String = "",
                            val targetPosition: Int = -1,
                            val targetGender: Int = 0,
                            val targetAvatar: String = "",

                            val content: String = "",
                            val hasHeart: Boolean = false,//是否刚刚点了心标记
                            val svgaUrl: String = "",
                            val svgaSecond: Int = 0,
                            val hasSelectUser: Boolean = false) : Serializable
