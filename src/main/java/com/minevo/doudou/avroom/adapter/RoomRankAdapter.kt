/*
 * Shows room rankings with the top three drawn as a podium and everything after them as plain
 * rows. setNewData pads and reorders the list so positions 0, 1 and 2 hold second, first and third
 * place. Because the type constants equal those positions, getDefItemViewType can return the
 * position directly. In convert, rankType decides which fields fill the value, title and rank
 * texts. Padding items fall back to the placeholder title.
 */
package com.minevo.doudou.avroom.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.room.bean.RoomRankItem

class RoomRankAdapter(private val rankType : Int, private val charmMode : Boolean) : BaseMultiItemQuickAdapter<RoomRankItem, BaseViewHolder>(null) {

    /**
     * The values 0 to 2 double as podium adapter positions: second place is on the left and first
     * place is in the middle.
     */
    companion object {
        const val TYPE_SECOND = 0
        const val TYPE_FIRST = 1
        const val TYPE_THIRD = 2
        const val TYPE_NORMAL = 3
    }

    init {
        addItemType(TYPE_SECOND, R.layout.item_room_rank_second)
        addItemType(TYPE_FIRST, R.layout.item_room_rank_first)
        addItemType(TYPE_THIRD, R.layout.item_room_rank_third)
        addItemType(TYPE_NORMAL, R.layout.item_room_rank_normal)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomRankItem) {
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_avatar))
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvRank = helper.getView<TextView>(R.id.tv_rank)
        val defTitle = "虚位以待"
        // Types 0 to 2 show a raw count, with type 1 adding a charm or contribution suffix. Type 3
        // shows each entry's gap to the one ranked just above it.
        when(rankType) {
            0 -> {
                tvValue.text = item.totalNum.toString()
                tvTitle.text = item.roomTitle ?: defTitle
                tvRank?.text = item.seqNo.toString()
            }
            1 -> {
                tvValue.text = item.goldAmount.toString() + if (charmMode) "魅力值" else "贡献值"
                tvTitle.text = item.nick ?: defTitle
                tvRank?.text = item.ranking.toString()
            }
            2 -> {
                tvValue.text = item.totalCount.toString()
                tvTitle.text = item.nick ?: defTitle
                tvRank?.text = item.seqNo.toString()
            }
            3 -> {
                // After reordering, position 1 is first place, so its gap row is hidden and its
                // value is empty. Position 0 (second place) is compared with position 1, and
                // position 2 (third place) with position 0. From position 3 on, each row is
                // compared with the row before it, and a missing neighbour counts as 0. For
                // example, totals of 500 for first and 420 for second show 80 on the second-place
                // cell.
                helper.getView<View>(R.id.ll_num).visibility = if (helper.layoutPosition == 1) View.GONE else View.VISIBLE
                helper.getView<View>(R.id.tv_distance).visibility = View.VISIBLE
                val difference = when (helper.layoutPosition) {
                    TYPE_SECOND -> (mData.getOrNull(1)?.totalNum ?: 0) - (item.totalNum)
                    TYPE_FIRST -> ""
                    TYPE_THIRD -> (mData.getOrNull(0)?.totalNum ?: 0) - (item.totalNum)
                    else -> (mData.getOrNull(helper.layoutPosition - 1)?.totalNum ?: 0) - (item.totalNum)
                }.toString()
                tvValue.text = difference
                tvTitle.text = item.nick ?: defTitle
                tvRank?.text = item.seqNo.toString()
            }
        }
    }

    /**
     * A non-null input list is changed in place. Zero items become three empty slots. [A] becomes
     * [empty, A, empty], so A sits in the first-place middle cell. [A, B] becomes [B, A, empty].
     * [A, B, C, D] becomes [B, A, C, D].
     */
    override fun setNewData(data: MutableList<RoomRankItem>?) {
        val list = data ?: mutableListOf()
        when (list.size) {
            0 -> {
                list.add(RoomRankItem())
                list.add(RoomRankItem())
                list.add(RoomRankItem())
            }
            1 -> {
                list.add(0, RoomRankItem())
                list.add(RoomRankItem())
            }
            2 -> {
                list.reverse()
                list.add(RoomRankItem())
            }
            else -> { //>=3
                if (list.size >= 3) {
                    list.add(0, list.removeAt(1))
                }
            }
        }
        super.setNewData(list)
    }

    override fun getDefItemViewType(position: Int): Int {
        // Positions 0 to 2 return themselves, which are the podium types. Later positions use the
        // row layout.
        return if (position >= 3) TYPE_NORMAL else position
    }
}
