/*
 * Fills each recommended-topic row with the topic title prefixed by a hash sign. It then loads the
 * topic's pictureUrl into iv_topic_pic, passing a rounding value of 4f and the default cover as
 * the placeholder.
 */
package com.minevo.doudou.community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.loadUrl
import com.minevo.xchat_android_core.community.DynamicTopic

class RecommendTopicAdapter :
    BaseQuickAdapter<DynamicTopic, BaseViewHolder>(R.layout.item_dynamic_recommend_topic) {
    override fun convert(helper: BaseViewHolder, item: DynamicTopic) {
        val tvTopic = helper.getView<TextView>(R.id.tv_topic)
        val ivPic = helper.getView<ImageView>(R.id.iv_topic_pic)
        // For example, a title of "Travel" is shown as "#Travel".
        tvTopic.text = "#" + item.title
        ivPic.loadUrl(item.pictureUrl, 4f, R.drawable.default_cover)

    }


}
