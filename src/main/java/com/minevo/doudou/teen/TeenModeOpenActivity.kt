/*
 * Screen shown while teen mode is on. Its action button opens TeenModePwdActivity in close mode
 * (type 2) to check the password, and back simply finishes. When that screen returns RESULT_OK for
 * request code 123, this screen opens TeenModeCloseActivity and finishes itself, swapping to the
 * off-state page.
 */
package com.minevo.doudou.teen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.minevo.doudou.base.BaseViewBindingActivity
import com.minevo.doudou.databinding.TeenModeOpenBinding

/**
 * 青少年模式——开启页面
 */
class TeenModeOpenActivity : BaseViewBindingActivity<TeenModeOpenBinding>() {

    companion object {


        private fun onCloseModeClick(activity: TeenModeOpenActivity, view: View?) {
            // Type 2 makes the password screen verify the existing password and request closing
            // teen mode. It is launched for a result with request code 123.
            TeenModePwdActivity.start(activity, 2)
        }

        private fun onBackClick(activity: TeenModeOpenActivity, view: View?) {
            activity.finish()
        }

        fun start(context: Context) {
            val intent = Intent(context, TeenModeOpenActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun init() {
        val activity = this
        binding.backImage.setOnClickListener { onBackClick(activity, it) }
        binding.actionText.setOnClickListener { onCloseModeClick(activity, it) }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only request 123 with RESULT_OK counts as success. The password screen sets that result
        // only after the close request succeeds.
        super.onActivityResult(requestCode, resultCode, data)
        //判断是否验证密码成功
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            //如果成功跳转到已关闭页面
            TeenModeCloseActivity.start(this@TeenModeOpenActivity.context)
            // Finishing leaves only the closed-mode page on top instead of both pages.
            finish()

        }

    }


}
