/*
 * Shows four microphone seats for a single-anchor room in a three-column vertical grid: a
 * full-width boss seat on top and three guest seats in one row beneath it. bindToRecyclerView
 * installs the grid and attaches this adapter. getItemViewType sends item 0 to the boss holder,
 * which also shows the current room description from AvRoomDataManager, and sends the rest to the
 * guest holder.
 */
package com.minevo.doudou.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minevo.doudou.R
import com.minevo.xchat_android_core.bean.RoomQueueInfo
import com.minevo.xchat_android_core.manager.AvRoomDataManager

class SingleAnchorAdapter(context: Context) : MicQueueAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        val manager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        manager.setSpanSizeLookup(SingleAnchorSpanSizeLookup()) // 使用  自定义 GridLayoutManager.SpanSizeLookup
        recyclerView.layoutManager = manager
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_single_anchor_boss, parent, false)
            holder = SingleAnchorBossViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_single_anchor, parent, false)
            holder = SingleAnchorViewHolder(view)
        }
        return holder
    }

    /**
     * The count is a constant and does not follow the queue data, so the grid is one boss row plus
     * one row of three guests.
     */
    override fun getItemCount(): Int {
        // 4个麦位
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        // 0 为boss位置
        return if (position == 0) 1 else 0
    }

    private inner class SingleAnchorViewHolder(itemView: View) : MicHolder(itemView) {

        @SuppressLint("SetTextI18n")
        override fun bind(info: RoomQueueInfo, postion: Int) {
            super.bind(info, postion)
            // An empty seat, one with no mChatRoomMember, replaces whatever name super.bind set
            // with the fixed guest label; a postion of -1 keeps the text from the base class.
            if (info.mChatRoomMember == null && postion != -1) { //没人位置号嘉宾
                nickText.text = "号嘉宾"
            }
        }
    }

    inner class SingleAnchorBossViewHolder(itemView: View) : LeaveModeHolder(itemView) {
        private val roomDescText: TextView = itemView.findViewById(R.id.tv_room_desc)
        private val headWearView: View = itemView.findViewById(R.id.view_head_wear)

        /**
         * After the base binding, refreshes the room description and starts the head wear
         * animation only when the view's background is an AnimationDrawable; any other background
         * is left as it is.
         */
        override fun bind(info: RoomQueueInfo, position: Int) {
            super.bind(info, position)
            // If mCurrentRoomInfo is null the ?. call yields null as well, so a missing room and a
            // missing description both hide the view.
            roomDescText.visibility = if (AvRoomDataManager.get().mCurrentRoomInfo?.roomDesc == null) View.GONE else View.VISIBLE
            roomDescText.text = AvRoomDataManager.get().mCurrentRoomInfo?.roomDesc
            (headWearView.background as? AnimationDrawable)?.start()
        }
    }

    internal class SingleAnchorSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * With three spans, item 0 takes the whole first row and items 1 to 3 fill the second.
         */
        override fun getSpanSize(position: Int): Int {
            // 第一个位置占3份，其他麦位占1份
            return if (position == 0) 3 else 1
        }
    }
}
