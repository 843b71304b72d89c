/*
 * Bottom sheet for picking Alipay or WeChat to pay for the charge product whose id is passed to
 * newInstance, then starting PaymentActivity with the matching channel. The cached init info's
 * showChargeType decides which buttons show at first and which one is preselected, and tvMore can
 * reveal a hidden one.
 */
package com.minevo.doudou.pay.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogSelectPayModeBinding
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.pay.PaymentActivity

class SelectPayTypeDialog : BaseDialog<DialogSelectPayModeBinding>() {

    /**
     * Empty string when no "chargeProdId" argument was set.
     */
    private val chargeProdId by lazy { requireArguments().getString("chargeProdId", "") }

    override fun init() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
        var remove: View? = null
        val initInfo = InitialModel.get().cacheInitInfo
        // 0 hides Alipay and preselects WeChat; 1 hides WeChat and preselects Alipay; 2 shows both
        // with Alipay moved last and WeChat preselected; any other value shows both in layout
        // order with Alipay preselected. tvMore stays visible only for 0 and 1.
        when (initInfo.showChargeType) {
            0 -> {
                remove = binding.rbAlipay
                binding.rg.removeView(binding.rbAlipay)
                binding.rbWechat.isChecked = true
            }
            1 -> {
                remove = binding.rbWechat
                binding.rg.removeView(binding.rbWechat)
                binding.rbAlipay.isChecked = true
            }
            2 -> {
                binding.tvMore.visibility = View.GONE
                binding.rg.removeView(binding.rbAlipay)
                // Re-adding moves Alipay to the end of the group.
                binding.rg.addView(binding.rbAlipay)
                binding.rbWechat.isChecked = true
            }
            else -> {
                binding.tvMore.visibility = View.GONE
                binding.rbAlipay.isChecked = true
            }
        }
        binding.tvMore.setOnClickListener {
            onRemoveViewClick(remove)
        }
        binding.tvConfirm.setOnClickListener {
            onPayClick()
        }

    }

    private fun onRemoveViewClick(view: View?) {
        binding.tvMore.visibility = View.GONE
        if (view != null) {
            // Appends the hidden button at the end; remove is non-null only for showChargeType 0
            // or 1.
            binding.rg.addView(view)
        }
    }

    private fun onPayClick() {
        // Anything but Alipay checked uses the "wx" channel.
        if (binding.rbAlipay.isChecked) {
            PaymentActivity.start(requireActivity(), "alipay_v2", chargeProdId)
        } else {
            PaymentActivity.start(requireActivity(), "wx", chargeProdId)
        }

        // The dialog closes as soon as the payment screen is launched.
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(chargeProdId: String): SelectPayTypeDialog {
            val dialog = SelectPayTypeDialog()
            val extra = Bundle()
            extra.putString("chargeProdId", chargeProdId)
            dialog.arguments = extra
            return dialog
        }
    }

}
