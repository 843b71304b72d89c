/*
 * One red envelope entry: its amount, creation time, gift items and user record.
 */
package com.minevo.xchat_android_core.redpackage

import com.minevo.xchat_android_core.community.UserVo

class RedEnvelopeItemVO(
    var amount:String,
    var createTime:Long=0L,
    var redEnvelopeGiftItemVOs: List<RedEnvelopeGiftItemVO>? = null,
    var userVO:UserVo)
