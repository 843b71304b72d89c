/*
 * Full-screen red packet notice that animates in, shows the sender, message and room, and takes
 * the user to that room. newInstance stores the RedPackageNotifyInfo in the arguments, and the
 * lazy property reads it back on first use, so the dialog must be created through newInstance. The
 * go-room button either jumps at once or first asks for confirmation through a CommonDialog held
 * in the companion object.
 */
package com.minevo.doudou.avroom.redpackage

import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AnimationUtils
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.common.widget.dialog.CommonDialog
import com.minevo.doudou.databinding.DialogRedPackageGoRoomBinding
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.manager.AvRoomDataManager
import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.utils.subAndReplaceDot

class RedPackageGoRoomDialog : BaseDialog<DialogRedPackageGoRoomBinding>() {

    companion object {
        /**
         * This lives in the companion object, so all instances share it. Each new confirmation
         * dismisses the previous one, and onDestroy clears the reference.
         */
        private var loadingDialog : CommonDialog? = null

        fun newInstance(redPackageNotifyInfo: RedPackageNotifyInfo): RedPackageGoRoomDialog {
            return RedPackageGoRoomDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("redPackageNotifyInfo", redPackageNotifyInfo)
                }
            }
        }
    }

    private val redPackageNotifyInfo: RedPackageNotifyInfo by lazy {
        // The cast is to a non-null type, so missing arguments throw here instead of giving null.
        arguments?.getSerializable("redPackageNotifyInfo") as RedPackageNotifyInfo
    }

    override fun init() {
        val bgAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_all_red_package)
        binding.redLayout.animation = bgAnimation
        bgAnimation.start()
        val btnAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_all_red_package_in_btn)
        binding.goRoomImage.animation = btnAnimation
        btnAnimation.start()
        binding.closeImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.goRoomImage.setOnClickListener {
            // Opens the target room through AVRoomActivity, passes the notify info along, and then
            // closes this dialog. Both branches below use it.
            val jumpToTheRealRoom : () -> Unit = {
                AVRoomActivity.startRoomWithFrom(
                    context, redPackageNotifyInfo.roomUid, 5,
                    redPackageNotifyInfo.sendUserNick, redPackageNotifyInfo.sendUserId, this.redPackageNotifyInfo
                )
                dismissAllowingStateLoss()

            }
            StatUtil.onEvent("gethongbao_get", "进房抢红包弹窗-进房抢")
            // Confirmation is asked only when AvRoomDataManager reports the owner on mic and the
            // current roomId is not the target room. If the room is the same or the owner is off
            // mic, the jump happens straight away.
            if (AvRoomDataManager.get().isOwnerOnMic && AvRoomDataManager.get().roomId != redPackageNotifyInfo.roomUid) {
                loadingDialog?.dismissDialog()
                loadingDialog = CommonDialog(context)
                loadingDialog?.showConfirmDialog("是否下麦退出当前房间?", true) { jumpToTheRealRoom() }
            } else jumpToTheRealRoom.invoke()
        }
        ImageLoader.loadAvatar(context, redPackageNotifyInfo.sendUserAvatar, binding.avatarImage)
        binding.contentText.text = redPackageNotifyInfo.redEnvelopeMessage
        binding.nicknameText.text = redPackageNotifyInfo.sendUserNick.subAndReplaceDot()
        binding.roomNameText.text = redPackageNotifyInfo.roomTitle.subAndReplaceDot()
        StatUtil.onEvent("gethongbao", "进房抢红包弹窗")
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog = null
    }

    override fun onStart() {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        super.onStart()
    }
}
