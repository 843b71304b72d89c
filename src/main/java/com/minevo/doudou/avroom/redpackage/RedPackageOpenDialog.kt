/*
 * Full-screen dialog for one room red packet, built from a serialized RedPackageNotifyInfo
 * argument. It first shows the closed packet with the sender's avatar, nickname and message.
 * Tapping open calls RedPackageModel.openRedPackage, and on success swaps to the opened panel that
 * lists each received share. The request is tied to the dialog's lifecycle, and the open button
 * stays disabled until a request fails.
 */
package com.minevo.doudou.avroom.redpackage

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogRedPackageOpenBinding
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.redpackage.RedEnvelopeItemVO
import com.minevo.xchat_android_core.redpackage.RedPackageModel
import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo
import com.minevo.xchat_android_core.utils.subAndReplaceDot
import com.minevo.xchat_android_library.utils.ToastUtils

/**
 * A red packet of the current room: shows the sender and the message; opening it grabs a share
 * and then lists who got what.
 */
class RedPackageOpenDialog : BaseDialog<DialogRedPackageOpenBinding>() {

    companion object {
        fun newInstance(redPackageNotifyInfo: RedPackageNotifyInfo): RedPackageOpenDialog {
            return RedPackageOpenDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("redPackageNotifyInfo", redPackageNotifyInfo)
                }
            }
        }
    }

    /**
     * Read once on first access; a missing argument or missing key casts null to a non-null type
     * and throws there.
     */
    private val redPackageNotifyInfo: RedPackageNotifyInfo by lazy {
        arguments?.getSerializable("redPackageNotifyInfo") as RedPackageNotifyInfo
    }

    override fun init() {
        binding.clRed.visibility = View.VISIBLE
        binding.clOpened.visibility = View.GONE
        ImageLoader.loadAvatar(context, redPackageNotifyInfo.sendUserAvatar, binding.ivAvatar)
        binding.tvNickname.text = redPackageNotifyInfo.sendUserNick.subAndReplaceDot()
        binding.tvContent.text = redPackageNotifyInfo.redEnvelopeMessage
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.ivOpen.setOnClickListener {
            // Disabled before the request so repeated taps cannot send a second open while one is
            // running.
            binding.ivOpen.isEnabled = false
            RedPackageModel.openRedPackage(redPackageNotifyInfo.redEnvelopeId)
                .compose(bindToLifecycle())
                .subscribe({ showOpened(it) }, {
                    // Only the error path re-enables the button; after success the closed panel is
                    // hidden, so it is never tapped again.
                    binding.ivOpen.isEnabled = true
                    ToastUtils.showToast(it.message)
                })
        }
    }

    /**
     * Refills the opened panel's header from the same notify info, since it uses separate views
     * from the closed panel.
     */
    private fun showOpened(items: List<RedEnvelopeItemVO>) {
        binding.clRed.visibility = View.GONE
        binding.clOpened.visibility = View.VISIBLE
        ImageLoader.loadAvatar(context, redPackageNotifyInfo.sendUserAvatar, binding.ivAvatarOpened)
        binding.tvNicknameOpened.text = redPackageNotifyInfo.sendUserNick.subAndReplaceDot()
        binding.tvContentOpened.text = redPackageNotifyInfo.redEnvelopeMessage
        // The count is the number of entries returned, so three received shares show "3"; an empty
        // list shows "0" and the no-get text.
        binding.tvRedNum.text = items.size.toString()
        binding.tvNoGet.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val adapter = RedPackageOpenAdapter()
        binding.rvUsers.layoutManager = LinearLayoutManager(context)
        binding.rvUsers.adapter = adapter
        adapter.setNewData(items)
    }

    override fun onStart() {
        // Both size fields are set before super.onStart() runs.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        super.onStart()
    }
}
