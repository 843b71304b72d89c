/*
 * A greeting dialog that previews one DynamicInfo passed in through fragment arguments and offers
 * a greet button. newInstance stores the info. init reads it back, fills the author row and picks
 * a preview form by content type. A greet tap calls CommunityModel.greetDynamic tied to the
 * dialog's lifecycle. On success it shows a toast and dismisses; on error it shows the error
 * message and stays open.
 */
package com.minevo.doudou.community.ui

import android.os.Bundle
import android.view.View
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DynamicGreetBinding
import com.minevo.doudou.image.loadResource
import com.minevo.doudou.image.loadUrl
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicInfo
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.utils.toast
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.TimeUtils

/**
 * 打招呼弹窗
 */
class GreetDynamicDialog : BaseDialog<DynamicGreetBinding>() {
    private var dynamicInfo: DynamicInfo? = null

    companion object {

        /**
         * Use this factory, because init reads the same "DynamicInfo" key. Without it nothing is
         * filled in and only the close button works.
         */
        fun newInstance(dynamicInfo: DynamicInfo): GreetDynamicDialog {
            return GreetDynamicDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("DynamicInfo", dynamicInfo)
                }
            }
        }
    }

    override fun init() {
        // If the argument is missing, the whole block is skipped and the greet button gets no
        // listener.
        dynamicInfo = arguments?.getSerializable("DynamicInfo") as DynamicInfo?
        dynamicInfo?.let { dynamic ->
            dynamic.userVo?.let {
                binding.nickname.text = it.nick
                binding.avatar.loadUrl(it.avatar)
                binding.age.text = it.age.toString()
                // Gender 1 selects the male age badge; any other value gets the female one.
                binding.age.setBackgroundResource(if (it.gender == 1) R.drawable.ic_age_man else R.drawable.ic_age_woman)
            }

            binding.content.text = dynamic.text
            binding.time.text = TimeUtils.getDateTimeShow(dynamic.createTime, true)

            // The preview is chosen by priority: pictures first, then voice, then plain text. A
            // dynamic with both pictures and voice shows the first picture.
            when {
                !dynamic.pictureUrls.isNullOrEmpty() -> {
                    binding.dynamicIcon.loadUrl(dynamic.pictureUrls!!.first(), radius = 5f)
                    // Empty or null text falls back to a fixed "picture dynamic" label.
                    binding.content.text = dynamic.text?.takeIf { it.isNotEmpty() } ?: "图片动态"
                    binding.dynamicIcon.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the view's space in the layout.
                    binding.dynamicText.visibility = View.INVISIBLE
                }
                !dynamic.voiceUrl.isNullOrEmpty() -> {
                    binding.content.text = dynamic.text?.takeIf { it.isNotEmpty() } ?: "语音动态"
                    binding.dynamicIcon.loadResource(R.drawable.ic_community_notify_voice,radius = 5f)
                    binding.dynamicIcon.visibility = View.VISIBLE
                    binding.dynamicText.visibility = View.INVISIBLE
                }
                else -> { // text
                    binding.dynamicIcon.visibility = View.INVISIBLE
                    binding.dynamicText.visibility = View.VISIBLE
                    binding.content.text = dynamic.text
                    binding.dynamicText.text = dynamic.text
                }
            }

            binding.greet.setOnClickListener { onGreetClick(dynamic) }
        }
        binding.closeIcon.setOnClickListener { onCancelClick() }
    }

    private fun onGreetClick(dynamicInfo: DynamicInfo) {
        // The event is logged before the throttle check, so repeated taps are still counted.
        StatUtil.onEvent("sayhi_yes", "打招呼_确定")
        // Returns early when ActionThrottle reports a repeat within 500 ms, which avoids sending
        // duplicate greet requests.
        if (ActionThrottle.isRepeatWithin(500L)) return
        CommunityModel.greetDynamic(dynamicInfo.id)
            .compose(bindToLifecycle())
            .subscribe({ onGreetSuccess() }, ::onGreetError)
    }

    private fun onGreetError(error: Throwable) {
        error.message.toast()
    }

    private fun onGreetSuccess() {
        "打招呼成功!".toast()
        // Dismissing with state loss allowed avoids an exception if the reply arrives after the
        // state was saved.
        dismissAllowingStateLoss()
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }


}
