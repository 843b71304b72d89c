/*
 * Bottom sheet that lets the user pick Alipay or WeChat to pay for a charge product, then starts
 * PaymentActivity with the matching channel and the product id passed to newInstance. The cached
 * init info's showChargeType decides which buttons are visible at first and which is preselected,
 * and a button hidden at first can be revealed through tvMore. An optional amount set through
 * setMoney is shown in tvMoney.
 */
package com.minevo.doudou.pay.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogSelectPayMode2Binding
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.pay.PaymentActivity

class SelectPayType2Dialog : BaseDialog<DialogSelectPayMode2Binding>() {

    /**
     * Empty string when the argument is absent.
     */
    private val chargeProdId by lazy { requireArguments().getString("chargeProdId", "") }
    /**
     * Read only once in init, so setMoney has to be called before the dialog builds its view.
     */
    private var money:String?=null
    override fun init() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
        var remove: View? = null
        val initInfo = InitialModel.get().cacheInitInfo
        // 0 hides Alipay and preselects WeChat; 1 hides WeChat and preselects Alipay; 2 shows both
        // with Alipay moved to the end of the group and WeChat preselected; any other value shows
        // both in layout order with Alipay preselected. Only 0 and 1 leave tvMore visible.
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
                // Removing and re-adding the same view moves it to the last position in the
                // RadioGroup.
                binding.rg.addView(binding.rbAlipay)
                binding.rbWechat.isChecked = true
            }
            else -> {
                binding.tvMore.visibility = View.GONE
                binding.rbAlipay.isChecked = true
            }
        }
        // For 2 and other values, remove stays null and tvMore is gone, so this only acts for 0
        // and 1.
        binding.tvMore.setOnClickListener {
            onRemoveViewClick(remove)
        }
        binding.tvConfirm.setOnClickListener {
            onPayClick()
        }
        binding.tvSelectPayCancel.setOnClickListener {
            onCloseClick()
        }
        money?.let {
            binding.tvMoney.visibility=View.VISIBLE
            binding.tvMoney.text=it
        }
    }

    private fun onRemoveViewClick(view: View?) {
        binding.tvMore.visibility = View.GONE
        if (view != null) {
            // The revealed button is appended after the remaining one, and the preselection made
            // in init is kept.
            binding.rg.addView(view)
        }
    }
    private fun onCloseClick() {
       dismiss()
    }
    private fun onPayClick() {
        // Any state other than Alipay checked, including nothing checked, uses the "wx" channel.
        if (binding.rbAlipay.isChecked) {
            PaymentActivity.start(requireActivity(), "alipay_v2", chargeProdId)
        } else {
            PaymentActivity.start(requireActivity(), "wx", chargeProdId)
        }
        dismissAllowingStateLoss()
    }
    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setMoney(money:String):SelectPayType2Dialog{
        this.money=money
        return this
    }

    companion object {
        fun newInstance(chargeProdId: String): SelectPayType2Dialog {
            val dialog = SelectPayType2Dialog()
            val extra = Bundle()
            extra.putString("chargeProdId", chargeProdId)
            dialog.arguments = extra
            return dialog
        }
    }

}
