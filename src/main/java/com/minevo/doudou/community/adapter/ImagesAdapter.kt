/*
 * Shows a draggable list of image strings, each loaded into a thumbnail with rounded corners and
 * the default cover as its placeholder. Taps on each row's iv_delete icon go to the adapter's
 * child-click listener, so the owner decides what removing an image means.
 */
package com.minevo.doudou.community.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader

class ImagesAdapter :
    BaseItemDraggableAdapter<String, BaseViewHolder>(R.layout.item_comunity_image, null) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // The 6dp corner radius is converted to pixels for the current screen before it is passed
        // to the loader.
        ImageLoader.loadRoundedWithPlaceholder(
            mContext,
            item,
            helper.getView<ImageView>(R.id.image_view),
            R.drawable.default_cover,
            ScreenUtil.dip2px(6f)
        )
        helper.addOnClickListener(R.id.iv_delete)

    }

}
