/*
 * Bottom-anchored page that shows either the current prize pool or the winning record in one
 * fragment container. launch puts MORE_TYPE and BOX_TYPE into the intent. onCreate makes the
 * window full width and the screen height minus 30dp, then uses MORE_TYPE to pick the fragment and
 * title. It places the fragment with a replace transaction, and only BoxPrizeFragment receives
 * BOX_TYPE.
 */
package com.minevo.doudou.avroom.goldbox.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.avroom.goldbox.BoxPrizeFragment
import com.minevo.doudou.avroom.goldbox.PrizeRecordFragment
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.base.BaseFragment
import com.minevo.doudou.databinding.GoldBoxMoreBinding

class GoldBoxMoreActivity : BaseActivity() {
    private lateinit var binding: GoldBoxMoreBinding
    private lateinit var currentFragment: BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.screenHeight - ScreenUtil.dip2px(30F))

        window.setGravity(Gravity.BOTTOM)

        binding = GoldBoxMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing MORE_TYPE reads as 0, which is the record page. Only 0 and 1 assign
        // currentFragment, so the lateinit is only set for those two values when the replace below
        // reads it.
        when (intent.getIntExtra("MORE_TYPE", 0)) {
            1 -> {
                val fragment = BoxPrizeFragment.newInstance(intent.getIntExtra("BOX_TYPE", 1))
                currentFragment = fragment
                binding.tvTitle.text = "本期奖池"
            }
            0 -> {
                val fragment = PrizeRecordFragment.newInstance()
                currentFragment = fragment
                binding.tvTitle.text = "中奖纪录"
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, currentFragment)
            .commit()

        binding.ivBack.setOnClickListener{ finish() }
    }

    companion object {
        /**
         * boxType defaults to 1 and has no effect unless moreType is 1.
         */
        fun launch(context: Context, moreType: Int, boxType: Int = 1) {
            val intent = Intent(context, GoldBoxMoreActivity::class.java)
            intent.putExtra("MORE_TYPE", moreType)
            intent.putExtra("BOX_TYPE", boxType)
            context.startActivity(intent)
        }
    }
}
