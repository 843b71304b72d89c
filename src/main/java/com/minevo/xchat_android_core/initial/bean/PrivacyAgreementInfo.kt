/*
 * A privacy agreement's text, link, title and version number.
 */
package com.minevo.xchat_android_core.initial.bean

data class PrivacyAgreementInfo(

    var content: String,
    var linkText: String,
    var linkUrl: String,
    var title: String,
    var ver: Float,
    )
