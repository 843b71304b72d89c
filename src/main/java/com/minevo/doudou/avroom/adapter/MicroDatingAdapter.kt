/*
 * Renders a blind-date mic layout: one host cell across the top, then seat cells four per row.
 * Every holder runs the base MicQueueAdapter binding first and then restyles it from the current
 * room's blindDateState. The man or woman seat styling depends only on whether the bound position
 * is in seatIndexes. Each seat's selection badge, and how much of a member's choice it reveals,
 * depend on the room state and on who is viewing.
 */
package com.minevo.doudou.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minevo.doudou.R
import com.minevo.doudou.image.loadUrl
import com.minevo.doudou.ui.webview.DatingRuleWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.bean.RoomQueueInfo
import com.minevo.xchat_android_core.manager.AvRoomDataManager

/**
 * The item at adapter position 0 is the host. Both getItemViewType and SeatSpanSizeLookup check
 * for it, so the two must keep agreeing.
 */
class MicroDatingAdapter(context: Context) : MicQueueAdapter(context) {

    /**
     * Bind positions 0, 1, 4 and 5 get the man-seat drawables and label. Every other position gets
     * the woman variant. For example, an empty position 4 is labelled "5号男神位".
     */
    private val seatIndexes = arrayOf(0, 1, 4, 5)

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        // Four spans plus SeatSpanSizeLookup let position 0 fill a whole row. Every later item
        // takes one column, so seats wrap four to a row.
        val layoutManager = GridLayoutManager(context, 4).apply {
            setSpanSizeLookup(SeatSpanSizeLookup())
            setOrientation(GridLayoutManager.VERTICAL)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 comes only from position 0, so only the host gets the rule layout.
        return if (viewType == 1) {
            RuleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_micro_dating_boss, parent, false)
            )
        } else {
            SeatViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_micro_dating, parent, false)
            )
        }
    }

    // 1: host item at position 0, 0: seat item
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 0
    }

    /**
     * super.bind must run first so the base holder fills shared fields such as positionText before
     * this class overrides them.
     */
    private inner class SeatViewHolder(itemView: View) : MicQueueAdapter.CharmHolder(itemView) {

        private val genderBg: View = itemView.findViewById(R.id.view_gender_bg)
        private val statusText: TextView = itemView.findViewById(R.id.tv_selected_status)
        private val capImage: ImageView = itemView.findViewById(R.id.iv_cap)
        private val valueIcon: ImageView = itemView.findViewById(R.id.iv_value_icon)

        @SuppressLint("SetTextI18n")
        override fun bind(info: RoomQueueInfo, position: Int) {
            super.bind(info, position)
            // When no room is current, the holder keeps only what the base bind set.
            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
            val micInfo = info.mRoomMicInfo
            val manSeat = seatIndexes.contains(position)
            val uid = UserUtils.getUserUid()

            // The gendered backgrounds and gift-value icon are only applied when the seat has mic
            // info.
            if (micInfo != null) {
                genderBg.setBackgroundResource(
                    if (manSeat) R.drawable.shape_circle_micro_man_bg else R.drawable.shape_circle_micro_woman_bg
                )
                statusText.setBackgroundResource(
                    if (manSeat) R.drawable.selector_dating_select_man_bg else R.drawable.selector_dating_select_woman_bg
                )
                valueIcon.setImageResource(
                    if (manSeat) R.drawable.icon_gift_value_man else R.drawable.icon_gift_value
                )
            }
            val member = info.mChatRoomMember
            // An empty seat hides the badge and cap and relabels positionText with a 1-based
            // number. A position of -1 keeps the base text.
            if (member == null) {
                statusText.visibility = View.GONE
                capImage.visibility = View.GONE
                if (position != -1) {
                    val status = if (manSeat) "男神" else "女神"
                    positionText.text = "${position + 1}号${status}位"
                }
            } else {
                // State "1" is the state the host holder shows as rb_step_free. In that state the
                // badge is hidden entirely.
                if (roomInfo.blindDateState == "1") {
                    statusText.visibility = View.GONE
                } else {
                    statusText.visibility = View.VISIBLE
                    // The chosen seat number is shown only in state "3", to the member who chose,
                    // or to a viewer for whom isPreside is true. For example, selectMicPosition 2
                    // shows "选3号". Every other viewer sees the generic chosen text.
                    if (member.isHasSelectUser) {
                        statusText.isSelected = true
                        val isPublic = roomInfo.blindDateState == "3"
                        statusText.text = if (isPublic || uid == member.uid || AvRoomDataManager.get().isPreside(uid)) {
                            "选${member.selectMicPosition + 1}号"
                        } else {
                            "已选择"
                        }
                    } else {
                        // Clearing isSelected switches the selector background to its unselected
                        // look.
                        statusText.isSelected = false
                        statusText.text = "未选择"
                    }
                }
                val cap = member.capUrl
                if (cap.isNullOrEmpty()) {
                    capImage.visibility = View.GONE
                } else {
                    capImage.loadUrl(cap, 0f, 0)
                    capImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Maps blindDateState "1", "2" and "3" onto the three step radios. Any other value leaves the
     * group's current check unchanged.
     */
    inner class RuleViewHolder(itemView: View) : MicQueueAdapter.LeaveModeHolder(itemView) {

        private val ruleGroup: RadioGroup = itemView.findViewById(R.id.radio_group)

        override fun bind(info: RoomQueueInfo, position: Int) {
            super.bind(info, position)
            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
            when (roomInfo.blindDateState) {
                "1" -> ruleGroup.check(R.id.rb_step_free)
                "2" -> ruleGroup.check(R.id.rb_step_select)
                "3" -> ruleGroup.check(R.id.rb_step_public)
            }
            // The listener is on the RadioGroup itself and opens the dating-rule web page. It is
            // reassigned on every bind.
            ruleGroup.setOnClickListener { DatingRuleWebViewActivity.start(context, UriProvider.getDatingRule()) }
            // An empty host seat gets full alpha and the fixed host placeholder nickname.
            if (info.mChatRoomMember == null) {
                nickText.alpha = 1f
                nickText.text = "主持人"
            }
        }
    }
}
