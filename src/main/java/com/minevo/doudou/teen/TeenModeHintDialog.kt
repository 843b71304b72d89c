/*
 * Teen-mode notice dialog. The got-it button only dismisses it, while the set button dismisses it
 * and opens TeenModeCloseActivity, where teen mode can be turned on.
 */
package com.minevo.doudou.teen

import android.view.View
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogTeenModeBinding

/**
 * 青少年模式提示弹窗
 */
class TeenModeHintDialog : BaseDialog<DialogTeenModeBinding>() {

    companion object {
        private fun onCancelClick(dialog: TeenModeHintDialog, view: View?) {
            dialog.dismiss()
        }


        private fun onConfirmClick(dialog: TeenModeHintDialog, view: View?) {
            dialog.dismiss()
            TeenModeCloseActivity.start(dialog.requireContext())
        }

        fun create(): TeenModeHintDialog {
            return TeenModeHintDialog()
        }
    }

    override fun init() {
        // The dialog is captured here so the click lambdas can hand it to the companion handlers.
        val boxBottom = this

        binding.tvGetIt.setOnClickListener {
            onCancelClick(boxBottom, it)
        }

        binding.tvSetTeenMode.setOnClickListener {
            onConfirmClick(boxBottom, it)
        }
    }
}
