/*
 * Shows each picture URL of a post as one cell in the multi-picture grid built by DynamicAdapter,
 * loading it with a placeholder and 6 dp rounded corners.
 */
package com.minevo.doudou.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader

/**
 * Des: 动态图片列表适配器
 */
class DynamicImagesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comunity_dynamic_image) {

    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.loadRoundedWithPlaceholder(mContext, item, helper.getView(R.id.image_view),
                R.drawable.default_cover, ScreenUtil.dip2px(6f))
    }
}
