/*
 * Activity that fills a congratulation message with a level name from InitialModel's cached init
 * info and finishes when the close icon is tapped.
 */
package com.minevo.doudou.ui.widget

import android.annotation.SuppressLint

import com.minevo.doudou.base.BaseViewBindingActivity
import com.minevo.doudou.databinding.DialogTurntableOpenBinding
import com.minevo.xchat_android_core.initial.InitialModel

class TurntableOpenDialog : BaseViewBindingActivity<DialogTurntableOpenBinding>() {

    companion object

    @SuppressLint("SetTextI18n")
    override fun init() {

        // The cached value is read once in init, so the text does not update if the cache changes
        // while the screen is open.
        binding.contentText.text = "恭喜您的音宝等级已达到${InitialModel.get().cacheInitInfo.richFamilyLimitLevelName}已开启皇家大转盘"

        binding.closeIcon.setOnClickListener {
            finish()
        }

    }
}
