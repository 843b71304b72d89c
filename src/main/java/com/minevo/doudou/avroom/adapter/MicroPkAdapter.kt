/*
 * Lays out a PK microphone grid in a four-column vertical RecyclerView, with a full-width boss
 * seat first and single-column seats after it. bindToRecyclerView must be called to install the
 * grid manager and attach this adapter. getItemViewType then sends item 0 to the boss layout and
 * every other item to the PK layout, and each PK seat is coloured by side in bind.
 */
package com.minevo.doudou.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minevo.doudou.R
import com.minevo.xchat_android_core.bean.RoomQueueInfo

class MicroPkAdapter(context: Context) : MicQueueAdapter(context) {
    /**
     * Seat positions drawn with the red drawables; any position not listed here is drawn blue.
     */
    private val seatNumbers = arrayOf(0, 1, 4, 5)
    /**
     * Badge label for each seat, indexed directly by the bind position, so that position has to
     * stay within these eight entries.
     */
    private val seatTypes = arrayOf(1, 2, 1, 2, 3, 4, 3, 4)

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        val manager = GridLayoutManager(context, 4)
        manager.setSpanSizeLookup(MicroPkSpanSizeLookup()) // 使用  自定义 GridLayoutManager.SpanSizeLookup
        manager.setOrientation(RecyclerView.VERTICAL)
        recyclerView.layoutManager = manager
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 comes only from position 0 in getItemViewType, so only the boss seat
        // inflates item_micro_pk_boss with a LeaveModeHolder.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_pk_boss, parent, false)
            LeaveModeHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_pk, parent, false)
            MicroPkViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 0 为boss位置
        return if (position == 0) 1 else 0
    }

    private inner class MicroPkViewHolder(itemView: View) : CharmHolder(itemView) {

        private val microBgView: View = itemView.findViewById(R.id.view_micro_bg)

        @SuppressLint("SetTextI18n")
        override fun bind(info: RoomQueueInfo, position: Int) {
            super.bind(info, position)
            // true 为红色邦，false为蓝色邦
            val isRed = seatNumbers.contains(position)
            microBgView.setBackgroundResource(if (isRed) R.drawable.micro_bg_red else R.drawable.micro_bg_blue)
            positionText.setBackgroundResource(if (isRed) R.drawable.micro_position_red else R.drawable.micro_position_blue)
            positionText.text = seatTypes[position].toString()
        }
    }

    internal class MicroPkSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * With four spans, item 0 fills a row alone, items 1 to 4 share the next row and items 5
         * to 8 the row after.
         */
        override fun getSpanSize(position: Int): Int {
            // 第一个位置占4份，其他麦位占1份
            return if (position == 0) 4 else 1
        }
    }
}
