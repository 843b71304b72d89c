/*
 * Screen shown while teen mode is off. Its action button opens TeenModePwdActivity in set-password
 * mode for a result, and back simply finishes. When that screen returns RESULT_OK for request code
 * 123, this screen opens TeenModeOpenActivity and finishes itself.
 */
package com.minevo.doudou.teen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.minevo.doudou.base.BaseViewBindingActivity
import com.minevo.doudou.databinding.ActivityTeenModeCloseBinding

/**
 * 青少年关闭页面
 */
class TeenModeCloseActivity : BaseViewBindingActivity<ActivityTeenModeCloseBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TeenModeCloseActivity::class.java)
            context.startActivity(intent)
        }

        private fun onOpenModeClick(activity: TeenModeCloseActivity, view: View?) {
            // Type 0 starts the password screen in set-password mode. It is launched with request
            // code 123, which onActivityResult checks.
            TeenModePwdActivity.start(activity, 0)
        }


        private fun onBackClick(activity: TeenModeCloseActivity, view: View?) {
            activity.finish()
        }
    }


    override fun init() {
        val activity = this

        binding.ivBack.setOnClickListener { onBackClick(activity, it) }
        binding.tvAction.setOnClickListener { onOpenModeClick(activity, it) }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // 123 is the request code TeenModePwdActivity.start passes to startActivityForResult. A
        // cancelled or back-pressed password screen gives a result other than RESULT_OK and leaves
        // this page open.
        super.onActivityResult(requestCode, resultCode, data)
        //判断是否设置密码成功
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            //如果成功跳转到已打开页面
            TeenModeOpenActivity.start(this@TeenModeCloseActivity.context)
            // Finishing swaps this page for the open-mode page instead of leaving it underneath.
            finish()

        }

    }
}
