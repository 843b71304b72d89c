/*
 * Binds each DynamicTopic to an item_dynamic_topic row by putting its title in tv_topic. The arrow
 * is shown or hidden the same way on every row, according to showArrow, which is fixed when the
 * adapter is built.
 */
package com.minevo.doudou.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.xchat_android_core.community.DynamicTopic

/**
 * 动态话题适配器
 */
class DynamicTopicAdapter(
    private val showArrow: Boolean = false
) : BaseQuickAdapter<DynamicTopic, BaseViewHolder>(R.layout.item_dynamic_topic) {

    override fun convert(helper: BaseViewHolder, item: DynamicTopic) {
        val tvTopic = helper.getView<TextView>(R.id.tv_topic)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)

        tvTopic.text = item.title
        // GONE rather than INVISIBLE, so a hidden arrow takes up no space in the row.
        ivArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
    }
}
