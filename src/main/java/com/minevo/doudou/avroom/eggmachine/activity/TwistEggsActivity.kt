/*
 * Shows a bottom-anchored panel with two tabs, each a lazily created TwistEggsFragment (1 for the
 * gold tab, 3 for the diamond tab), plus an overflow popup of links. onCreate sizes the window,
 * opens the gold tab and wires tab taps to showJackpotTab and showRankingTab. It also routes the
 * four popup items to the activity's onClick. Both fragments stay in fl_container and are switched
 * by hide and show, so each is created once and keeps its state. onClick checks which tab is
 * selected to choose the play type for the prize pool screen.
 */
package com.minevo.doudou.avroom.eggmachine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.databinding.TwistEggsBinding
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.twistegg.TwistEggsFragment
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import app.common.util.DisplayUtils
import com.zyyoona7.lib.EasyPopup

class TwistEggsActivity : BaseActivity() {

    private lateinit var binding: TwistEggsBinding

    private lateinit var easyPopup: EasyPopup

    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context, TwistEggsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.screenHeight - ScreenUtil.dip2px(30f))
        window.setGravity(Gravity.BOTTOM)
        binding = TwistEggsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run after setContentView so that fl_container exists, and it adds the gold
        // fragment as the first tab.
        showJackpotTab()

        binding.goldBoxText.setOnClickListener {
            showJackpotTab()
        }

        binding.diamondBoxText.setOnClickListener {
            showRankingTab()
        }

        // The popup is built once and reused, and its item views are looked up by id in
        // dialog_gold_box_more.
        easyPopup = EasyPopup(this)
            .setContentView<EasyPopup>(R.layout.dialog_gold_box_more)
            .setFocusAndOutsideEnable<EasyPopup>(true)
            .createPopup()
        // Passing this sends each item tap to onClick below, which closes the popup after acting.
        easyPopup.getView<TextView>(R.id.tv_record).setOnClickListener(this)
        easyPopup.getView<TextView>(R.id.tv_current_jackpot).setOnClickListener(this)
        easyPopup.getView<TextView>(R.id.tv_ranking_list).setOnClickListener(this)
        easyPopup.getView<TextView>(R.id.tv_help).setOnClickListener(this)

        binding.moreIcon.setOnClickListener {
            easyPopup.showAtAnchorView(binding.moreIcon, 2, 4)
        }

        // A tap that reaches the root layout acts like the back key and closes the panel.
        binding.rootLayout.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Null until the diamond tab is first opened; after that the same instance is only hidden and
     * shown.
     */
    private var rankingFragment : TwistEggsFragment? = null

    private fun showRankingTab(){
        binding.diamondBoxText.isSelected = true
        binding.goldBoxText.isSelected = false

        val fragmentTs = supportFragmentManager.beginTransaction()

        // On the first visit the fragment is added in the same transaction that shows it.
        if (rankingFragment==null){
            rankingFragment = TwistEggsFragment().newInstance(3)
            fragmentTs.add(R.id.fl_container, rankingFragment!!)
        }

        rankingFragment?.let {
            // The gold fragment is hidden only while it is visible, so the two tabs never show at
            // once.
            if (jackpotFragment!=null && jackpotFragment!!.isVisible) {
                fragmentTs.hide(jackpotFragment!!)
            }

            fragmentTs.show(it)
            fragmentTs.commit()
        }
    }

    private var jackpotFragment : TwistEggsFragment? = null

    /**
     * Mirrors showRankingTab. On the first call from onCreate, rankingFragment is still null, so
     * only the add and show take place.
     */
    private fun showJackpotTab(){
        binding.goldBoxText.isSelected = true
        binding.diamondBoxText.isSelected = false

        val fragmentTs = supportFragmentManager.beginTransaction()

        if (jackpotFragment==null){
            jackpotFragment = TwistEggsFragment().newInstance(1)
            fragmentTs.add(R.id.fl_container, jackpotFragment!!)
        }

        jackpotFragment?.let {
            if (rankingFragment!=null && rankingFragment!!.isVisible) {
                fragmentTs.hide(rankingFragment!!)
            }

            fragmentTs.show(it)
            fragmentTs.commit()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_record -> {
                TwistEggsMoreActivity.start(this, 0)
                easyPopup.dismiss()
            }
            R.id.tv_current_jackpot -> {
                // Example: a selected gold tab gives playType 1 and the diamond tab gives 3. The
                // value reaches BoxPrizeFragment through the SENIOR_TYPE extra.
                var playType = 3
                if (binding.goldBoxText.isSelected){
                    playType = 1
                }

                TwistEggsMoreActivity.start(this, 1, playType)
                easyPopup.dismiss()
            }
            // Both web items open pages under UriProvider.JAVA_WEB_URL in a bottom dialog that is
            // 550 dp tall.
            R.id.tv_help -> {
                BottomDialogWebViewActivity.startWithHeight(
                    this,
                    UriProvider.JAVA_WEB_URL + "haitang/activity/capsule-toys/capsule-toys-rule.html",
                    DisplayUtils.dp2px(this, 550f),
                    Color.parseColor("#280B4B"),
                    true
                )
                easyPopup.dismiss()
            }
            R.id.tv_ranking_list -> {
                BottomDialogWebViewActivity.startWithHeight(
                    this,
                    UriProvider.JAVA_WEB_URL + "haitang/activity/capsule-toys/index.html",
                    DisplayUtils.dp2px(this, 550f),
                    -1,
                    false
                )
                easyPopup.dismiss()
            }
        }
    }

}
