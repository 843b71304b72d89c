package com.minevo.doudou.pay.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogSelectPayMode2Binding
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.pay.PaymentActivity

/**
 * Bottom dialog choosing Alipay or WeChat for chargeProdId, with an optional amount label and a
 * cancel button.
 */
class SelectPayType2Dialog : BaseDialog<DialogSelectPayMode2Binding>() {

    /**
     * Lazy, so the arguments are read after newInstance has set them. A missing key yields "".
     */
    private val chargeProdId by lazy { requireArguments().getString("chargeProdId", "") }
    private var money:String?=null
    override fun init() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setGravity(Gravity.BOTTOM)
        var remove: View? = null
        val initInfo = InitialModel.get().cacheInitInfo
        // In cases 0 and 1 the other channel is detached and kept in remove for "more". In cases 2
        // and else both stay and "more" is hidden.
        when (initInfo.showChargeType) {
            0 -> {
                remove = binding.alipayRadio
                binding.payModeGroup.removeView(binding.alipayRadio)
                binding.wechatRadio.isChecked = true
            }
            1 -> {
                remove = binding.wechatRadio
                binding.payModeGroup.removeView(binding.wechatRadio)
                binding.alipayRadio.isChecked = true
            }
            2 -> {
                binding.moreText.visibility = View.GONE
                binding.payModeGroup.removeView(binding.alipayRadio)
                // Removing then re-adding moves the Alipay radio to the end of the group.
                binding.payModeGroup.addView(binding.alipayRadio)
                binding.wechatRadio.isChecked = true
            }
            else -> {
                binding.moreText.visibility = View.GONE
                binding.alipayRadio.isChecked = true
            }
        }
        binding.moreText.setOnClickListener {
            // remove is null in cases 2 and else, but "more" is hidden there.
            onRemoveViewClick(remove)
        }
        binding.confirmText.setOnClickListener {
            onPayClick()
        }
        binding.cancelText.setOnClickListener {
            onCloseClick()
        }
        // Only applied if setMoney was called before init runs.
        money?.let {
            binding.moneyText.visibility=View.VISIBLE
            binding.moneyText.text=it
        }
    }

    private fun onRemoveViewClick(view: View?) {
        binding.moreText.visibility = View.GONE
        if (view != null) {
            // The view is re-attached at the end of the group.
            binding.payModeGroup.addView(view)
        }
    }
    private fun onCloseClick() {
       dismiss()
    }
    private fun onPayClick() {
        if (binding.alipayRadio.isChecked) {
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
