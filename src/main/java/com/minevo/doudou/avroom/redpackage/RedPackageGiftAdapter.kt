/*
 * Binds one gift of a red packet row: its icon, an "x" before the count, and its name. giftVo may
 * be null, and then a null URL and a null name are passed on.
 */
package com.minevo.doudou.avroom.redpackage

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.redpackage.RedEnvelopeGiftItemVO

class RedPackageGiftAdapter(layoutResId: Int = R.layout.item_red_package_gift) : BaseQuickAdapter<RedEnvelopeGiftItemVO, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RedEnvelopeGiftItemVO) {
        with(helper) {
            ImageLoader.loadAvatar(mContext, item.giftVo?.giftUrl, getView<ImageView>(R.id.iv_gift))
            // For example, a giftNum of 3 shows as x3.
            setText(R.id.tv_gift_num, "x${item.giftNum}")
            getView<TextView>(R.id.tv_gift_name)?.let { giftName ->
                giftName.text = item.giftVo?.giftName
            }
        }
    }
}
