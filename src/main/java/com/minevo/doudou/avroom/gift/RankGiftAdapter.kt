/*
 * Fills one grid cell of the rank gift list for each GiftInfo: price, name and image come from the
 * item, and the cell's selected state and three badge icons follow the item's boolean flags. The
 * adapter keeps no selection of its own, so whoever changes isSelected must refresh the list for
 * the highlight to change.
 */
package com.minevo.doudou.avroom.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.R
import com.minevo.xchat_android_core.gift.bean.GiftInfo

class RankGiftAdapter : BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.list_item_rank_gift) {
    override fun convert(helper: BaseViewHolder, item: GiftInfo) {
        helper.getView<TextView>(R.id.gift_gold_num).text = "${item.goldPrice}"
        helper.getView<TextView>(R.id.gift_name).text = item.giftName
        ImageLoader.loadWithError(
            mContext,
            item.giftUrl,
            helper.getView<ImageView>(R.id.gift_image),
            R.drawable.default_cover
        )
        // Selection is read from the model on every bind, so a recycled cell cannot keep an old
        // highlight.
        helper.itemView.isSelected = item.isSelected

        // GONE rather than INVISIBLE, so hidden badges take no layout space.
        helper.getView<ImageView>(R.id.icon_gift_effect).visibility =
            if (item.isHasEffect) View.VISIBLE else View.GONE
        helper.getView<ImageView>(R.id.icon_gift_limit_time).visibility =
            if (item.isHasTimeLimit) View.VISIBLE else View.GONE
        helper.getView<ImageView>(R.id.icon_gift_new).visibility =
            if (item.isHasLatest) View.VISIBLE else View.GONE
    }

}
