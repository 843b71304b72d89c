/*
 * Holds a user's profile fields. It derives age from birth when no age was set, and compares
 * instances by uid alone.
 */
package com.minevo.xchat_android_core.community

import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo
import com.minevo.xchat_android_core.utils.CurrentTimeUtils
import java.io.Serializable

data class UserVo(
    var erbanNo: Long = 0,
    var uid: Long = 0,
    var birth: Long = 0,
    var nick: String? = null,
    var gender: Int = 0,
    var avatar: String? = null,
    var isHasRegPacket: Boolean = false,
    var userHeadwear: HeadWearInfo? = null,
) : Serializable {

    var age: Int = 0
        get()  {
            // A nonzero stored age wins; otherwise birth, in milliseconds, gives whole 365-day
            // years, e.g. 3650 days ago yields 10.
            if (field != 0) {
                return field
            }
            if (birth == 0L) {
                return 0
            }
            //毫秒转化成年龄
            val timeInterval = (CurrentTimeUtils.getCurrentTime() - birth) / 1000
            val l: Long = timeInterval / 60 / 60 / 24 / 365
            return if (l >= 0) l.toInt() else 0
        }

    override fun equals(other: Any?): Boolean {
        // Other fields are ignored, so same-uid copies are equal.
        return other is UserVo && other.uid == uid
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }
}
