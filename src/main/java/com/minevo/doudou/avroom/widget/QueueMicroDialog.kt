/*
 * Bottom sheet listing users queued for the mic, driven by the room's shared observable queue
 * list. init() binds that list to a QueueAdapter through bindRvAdapter. An adapter data observer
 * then refreshes the title count and the join/cancel button on each data change. Managers get a
 * per-row invite action, while other users get a button that adds or removes themselves through
 * AvRoomModel. The list callback bound in init() is unregistered in onDestroyView, so the two must
 * stay paired.
 */
package com.minevo.doudou.avroom.widget

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.databinding.ItemQueueMicroBinding
import com.minevo.doudou.databinding.QueueMicroDialogBinding
import com.minevo.doudou.image.loadAvatar
import com.minevo.doudou.utils.AdapterChangeObserver
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.community.UserVo
import com.minevo.xchat_android_core.extension.bindRvAdapter
import com.minevo.xchat_android_core.manager.AvRoomDataManager
import com.minevo.xchat_android_core.room.model.AvRoomModel
import com.minevo.xchat_android_core.utils.toast
import com.minevo.xchat_android_library.utils.ActionThrottle

/**
 * @func 排队弹窗
 */
class QueueMicroDialog : BaseDialog<QueueMicroDialogBinding>() {
    private val queueMicUsers = AvRoomDataManager.get().queueMicUsers
    private lateinit var adapter: QueueAdapter
    /**
     * Holds only the current uid; contains() matches it against queue entries through UserVo
     * equality.
     */
    private val currentUser = UserVo(uid = UserUtils.getUserUid())
    /**
     * Kept so onDestroyView can unregister it from the shared list.
     */
    private lateinit var onListChangedCallback: ObservableList.OnListChangedCallback<ObservableList<UserVo>>

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        width = ScreenUtil.screenWidth
        gravity = Gravity.BOTTOM
        val isManager = AvRoomDataManager.get().isManager
        // Managers cannot queue, so the join/cancel button is hidden; their rows show the invite
        // action instead.
        if (isManager) {
            binding.tvAddQueue.visibility = View.GONE
        }

        // 排队列表
        adapter = QueueAdapter()
        // On adapter data changes the title shows the item count, so three queued users gives 3.
        // The button takes the cancel style when the current uid is in the list and the join style
        // otherwise.
        adapter.registerAdapterDataObserver(object : AdapterChangeObserver() {
            override fun onDataChanged() {
                binding.tvTitle.text = "等待上麦(${adapter.data.size}人)"

                // 根据是否在列表中改变状态
                if (queueMicUsers.contains(currentUser)) {
                    binding.tvAddQueue.text = "取消参加"
                    binding.tvAddQueue.setBackgroundResource(R.drawable.shape_fa6c84_100dp)
                } else {
                    binding.tvAddQueue.text = "申请参加"
                    binding.tvAddQueue.setBackgroundResource(R.drawable.common_btn_bg)
                }
            }
        })


        val msg = if (isManager) "~" else "，赶快申请参加吧~"
        adapter.emptyView = EmptyViewFactory.createSimpleEmptyView(context, "暂无人排队哦${msg}")
        val statusImageView = adapter.emptyView.findViewById<View>(R.id.iv_status)
        statusImageView.setPadding(0, ScreenUtil.dip2px(80f), 0, ScreenUtil.dip2px(40f))
        // Only tv_operator clicks are registered in convert. Clicking it opens the PK or regular
        // invite dialog for that row's uid, depending on room mode, then closes this sheet.
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.getItem(position)?.let {
                if (view.id == R.id.tv_operator) {
                    if (AvRoomDataManager.get().isPkMode) {
                        PKInviteMicroDialog.newInstance(it.uid).show(context)
                    } else {
                        InviteMicroDialog.newInstance(it.uid).show(context)
                    }
                    dismissAllowingStateLoss()
                }
            }

        }

        // 绑定队列里数据
        onListChangedCallback = queueMicUsers.bindRvAdapter(adapter)
        binding.recyclerView.apply {
            // Replaces the parent's height spec with AT_MOST 300dp. Ten 60dp rows want 600dp but
            // measure at 300dp and scroll, while two rows measure at 120dp.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                // 列表高度最多300dp
                override fun setMeasuredDimension(
                    childrenBounds: Rect,
                    widthSpec: Int,
                    heightSpec: Int,
                ) {
                    super.setMeasuredDimension(
                        childrenBounds,
                        widthSpec,
                        View.MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(300f), View.MeasureSpec.AT_MOST)
                    )
                }
            }
        }.apply {
            this.adapter = this@QueueMicroDialog.adapter
        }
        // Loads the current contents; later changes arrive through the callback bound above.
        adapter.setNewData(queueMicUsers)

        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // Without current room info no listener is attached, and the button does nothing.
        if (mCurrentRoomInfo != null) {
            binding.tvAddQueue.setOnClickListener {
                // Sends removeWaitQueue and closes the sheet at once without awaiting the result;
                // a failure surfaces only as a toast from showError.
                if (queueMicUsers.contains(currentUser)) {
                    if (ActionThrottle.isRepeatWithin(1000)) {
                        return@setOnClickListener
                    }
                    AvRoomModel.get()
                        .removeWaitQueue(mCurrentRoomInfo.roomId, UserUtils.getUserUid())
                        .doOnError(::showError).subscribe()
                    dismissAllowingStateLoss()
                } else {
                    // The on-mic check runs before the throttle, so an on-mic user gets the
                    // message even on rapid clicks.
                    if (AvRoomDataManager.get().isOnMic(UserUtils.getUserUid())) {
                        "您已经在麦上了,无需排队!".toast()
                        return@setOnClickListener
                    }
                    if (ActionThrottle.isRepeatWithin(1000)) {
                        return@setOnClickListener
                    }
                    AvRoomModel.get()
                        .addWaitQueue(mCurrentRoomInfo.roomId, UserUtils.getUserUid())
                        .doOnError(::showError).subscribe()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun showError(t: Throwable) {
        t.message.toast()
    }

    /**
     * Stops the shared list from pushing changes into this adapter once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        queueMicUsers.removeOnListChangedCallback(onListChangedCallback)
    }

    private inner class QueueAdapter : BaseQuickAdapter<UserVo, BaseViewHolder>(R.layout.item_queue_micro) {
        override fun convert(helper: BaseViewHolder, item: UserVo) {
            val itemBinding = ItemQueueMicroBinding.bind(helper.itemView)
            helper.addOnClickListener(R.id.tv_operator)
            itemBinding.run {
                avatarImage.loadAvatar(item.avatar)
                nicknameText.text = item.nick
                genderText.text = item.age.toString()
                operatorText.isVisible = AvRoomDataManager.get().isManager

                // A gender of 1 picks the male badge; any other value picks the female one.
                genderText.setBackgroundResource(if (item.gender == 1) R.drawable.ic_age_man else R.drawable.ic_age_woman)
                // The last row has no divider: with 5 items, the row at position 4 hides it.
                bottomLine.isVisible = (itemCount - 1 != helper.layoutPosition)
            }
        }
    }

    companion object {
        fun newInstance(): QueueMicroDialog {
            return QueueMicroDialog()
        }
    }
}
