/*
 * Dialog that says a resource is short and offers to get more. setType must be called before init
 * runs, because init reads type once to choose the texts.
 */
package com.minevo.doudou.avroom.goldbox

import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.KeyDeficiencyDialogBinding
import com.minevo.xchat_android_core.room.box.ShowGiftDialogEvent
import com.minevo.xchat_android_library.eventbus.RxBus

class GoldBoxTipDialog: BaseDialog<KeyDeficiencyDialogBinding>() {
    private var type: Int = 1

    override fun init() {
        // Types 2 and 3 have their own texts, and 1 or any other value uses the else branch.
        when (type) {
            2 -> {
                binding.tvContent.text = "扭蛋券数量不足"
                binding.stvBuy.text = "获取扭蛋券"
            }
            3 -> {
                binding.tvContent.text = "玻璃球不足"
                binding.stvBuy.text = "获取玻璃球"
            }
            else -> {
                binding.tvContent.text = "缘分数量不足"
                binding.stvBuy.text = "获取缘分"
            }
        }
        // Closes this dialog and its host activity, then posts ShowGiftDialogEvent with the same
        // type over RxBus for subscribers to handle.
        binding.stvBuy.setOnClickListener{
            dismissAllowingStateLoss()
            activity?.let {
                it.finish()
            }
            RxBus.getInstance().post(ShowGiftDialogEvent(type))
        }

        binding.ivClose.setOnClickListener{ dismissAllowingStateLoss() }
    }

    fun setType(type: Int): GoldBoxTipDialog {
        this.type = type
        return this
    }
}
