/*
 * Provides String extension helpers: a fallback for null or empty text, truncation with an
 * ellipsis, number parsing that falls back to a default, color parsing and showing a toast.
 */
package com.minevo.xchat_android_core.utils

import android.graphics.Color
import com.minevo.xchat_android_library.utils.ToastUtils

/**
 * @说明: 判断String为null或者空的时候，使用另外一个String
 */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String {
    if (this.isNullOrEmpty()) {
        return defaultValue()
    }
    return this
}

/**
 * @说明: 超过一定长度，进行截断并增加特殊符号…
 */
fun String?.subAndReplaceDot(index: Int = 6): String {
    if (this == null) return ""
    // For example, "abcdefgh" with index 6 becomes "abcdef…", while a string of exactly six
    // characters is returned unchanged.
    if (this.length > index) {
        return substring(0, index) + "…"
    }
    return this
}

/**
 * @说明: 给String扩展个toColorInt
 */
fun String.toColorInt(): Int = Color.parseColor(this)

/**
 * @说明: 尝试转为Double，默认0.0
 */
fun String?.toDoubleOrDef(defVal: Double = 0.0): Double {
    // Null or malformed text such as "1.2x" yields defVal instead of throwing.
    return this?.toDoubleOrNull() ?: defVal
}

/**
 * @说明: 尝试转为Int，默认0
 */
fun String?.toIntOrDef(noNullDefVal: Int = 0): Int {
    return this?.toIntOrNull() ?: noNullDefVal
}

fun String?.toast() {
    ToastUtils.showToast(this)
}
