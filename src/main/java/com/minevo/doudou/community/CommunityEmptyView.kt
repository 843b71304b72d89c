/*
 * Builds a full-size empty-state view whose hint text is chosen by a numeric hint type, unless a
 * cached init flag overrides it.
 */
package com.minevo.doudou.community

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.minevo.doudou.R
import com.minevo.xchat_android_core.initial.InitialModel

@SuppressLint("InflateParams")
fun createEmptyView(context: Context, hintType: Int): View {
    // Types 1 to 7 each map to a fixed hint, and any other value, including 0, gives an empty
    // hint.
    val emptyViewText = when (hintType) {
        1 -> "社区整顿中，请耐心等待"
        2 -> "加载失败，请检查网络"
        3 -> "还没发布过动态"
        4 -> "快去关注爱分享的TA吧"
        5 -> "快来消灭0评论"
        6 -> "暂无动态"
        7 -> "暂无话题"
        else -> ""
    }
    // When the cached isPyqSwitch flag is false, every hint type shows the same text as type 1.
    val emptyViewTextNew = if (InitialModel.get().cacheInitInfo.isPyqSwitch) emptyViewText else "社区整顿中，请耐心等待"

    val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_ktv_empty, null)
    // The view is inflated with no parent, so it has no layout params until they are set here.
    emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val hintTv = emptyView.findViewById<TextView>(R.id.tv_hint)
    hintTv.text = emptyViewTextNew
    return emptyView
}
