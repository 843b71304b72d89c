/*
 * Opens a bottom-anchored panel, 30 dp shorter than the screen, that hosts one fragment chosen by
 * the launching intent. start packs the MORE_TYPE and SENIOR_TYPE extras. onCreate reads MORE_TYPE
 * to build either a prize record list or a prize pool fragment, with 3 as the first argument in
 * both cases, and SENIOR_TYPE goes to the pool fragment as its second argument. It then sets the
 * matching title and places the fragment in fl_container.
 */
package com.minevo.doudou.avroom.ballbox.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.databinding.GoldBoxMoreBinding
import com.minevo.doudou.R
import com.minevo.doudou.avroom.goldbox.PrizeRecordFragment
import com.minevo.doudou.avroom.goldbox.BoxPrizeFragment
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.base.BaseFragment

class BallBoxMoreActivity : BaseActivity() {

    private lateinit var currentFragment: BaseFragment

    private lateinit var binding: GoldBoxMoreBinding

    companion object {
        /**
         * playType is stored for every call but read only when type is 1.
         */
        fun start(context: Context, type : Int, playType : Int = 1){
            context.startActivity(Intent(context, BallBoxMoreActivity::class.java).apply {
                putExtra("MORE_TYPE",type)
                putExtra("SENIOR_TYPE",playType)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requesting no title has to come before setContentView, so it runs first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Example: on a 2000 px screen at 3x density, 30 dp is 90 px, so the window is 1910 px
        // tall and bottom gravity leaves the gap at the top.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.screenHeight - ScreenUtil.dip2px(30f))
        window.setGravity(Gravity.BOTTOM)
        binding = GoldBoxMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only 0 and 1 assign currentFragment, and the replace below needs it to be set.
        when (intent.getIntExtra("MORE_TYPE",0)) {
            0 -> {
                currentFragment = PrizeRecordFragment.newInstance(3)
                binding.tvTitle.text = "中奖纪录"
            }
            1 -> {
                val dreamType = intent.getIntExtra("SENIOR_TYPE",1)

                currentFragment = BoxPrizeFragment.newInstance(3, dreamType)
                binding.tvTitle.text = "本期奖池"
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container,currentFragment)
            .commit()

        binding.ivBack.setOnClickListener { finish() }
    }

}
