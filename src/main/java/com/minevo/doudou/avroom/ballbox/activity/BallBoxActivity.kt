/*
 * Shows a ball box screen as a bottom sheet window with two tabs, each backed by its own
 * BallBoxFragment in fl_container. Tapping tvGoldBox or tvDiamondBox swaps the visible fragment
 * and moves the selected flag, and that flag later decides the type sent to the jackpot screen. A
 * popup opened from ivMore offers four entries, all handled in onClick, which start other screens.
 * Tapping containerLayout closes the activity through onBackPressed.
 */
package com.minevo.doudou.avroom.ballbox.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.minevo.doudou.R
import com.minevo.doudou.ballbox.fragment.BallBoxFragment
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.databinding.BallBoxBinding
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import app.common.util.DisplayUtils
import com.zyyoona7.lib.EasyPopup

class BallBoxActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BallBoxActivity::class.java)
            context.startActivity(intent)
        }
    }
    private lateinit var binding: BallBoxBinding
    /**
     * Both tab fragments stay null until their tab is first shown, then live for the rest of the
     * activity.
     */
    private var firstTabFragment: BallBoxFragment? = null
    private var secondTabFragment: BallBoxFragment? = null
    /**
     * Assigned in onCreate; onMoreClick and onClick rely on it being set.
     */
    private lateinit var easyPopup: EasyPopup

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features must be set before the content is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // From API 21 on, the translucent status flag is cleared and the window draws the system
        // bar backgrounds itself.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Full width, content height and bottom gravity make the activity sit as a sheet at the
        // bottom of the screen, and setFinishOnTouchOutside closes it on taps outside the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        setFinishOnTouchOutside(true)
        binding=BallBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The first tab is shown before the listeners are wired, so the screen opens on the first
        // fragment.
        showFirstTab()
        binding.tvGoldBox.setOnClickListener(this::onFirstTabClick)
        binding.tvDiamondBox.setOnClickListener(this::onSecondTabClick)
        // One popup is built here and reused for each tap on ivMore; its four entries all send
        // clicks to onClick.
        easyPopup = EasyPopup(this)
            .setContentView<EasyPopup>(R.layout.dialog_gold_box_more)
            .setFocusAndOutsideEnable<EasyPopup>(true)
            .createPopup()
        (easyPopup.getView<TextView>(R.id.tv_record) as TextView).setOnClickListener(this)
        (easyPopup.getView<TextView>(R.id.tv_current_jackpot) as TextView).setOnClickListener(this)
        (easyPopup.getView<TextView>(R.id.tv_ranking_list) as TextView).setOnClickListener(this)
        (easyPopup.getView<TextView>(R.id.tv_help) as TextView).setOnClickListener(this)
        binding.ivMore.setOnClickListener(this::onMoreClick)
        // A click on containerLayout behaves like back, which finishes the activity.
        binding.containerLayout.setOnClickListener(this::onCloseClick)
    }

    private fun onMoreClick(v: View) {
        easyPopup
            .showAtAnchorView(binding.ivMore, 2, 4)
    }

    /**
     * Every branch calls dismiss on the popup after starting its screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_record -> {
                BallBoxMoreActivity.start(this,0)
                easyPopup.dismiss()
            }
            R.id.tv_current_jackpot -> {
                // Passes 1 while the first tab is selected and 3 otherwise, the same values the
                // two tab fragments were created with in newInstance.
                BallBoxMoreActivity.start(this,1,if(binding.tvGoldBox.isSelected) 1 else 3)
                easyPopup.dismiss()
            }
            R.id.tv_ranking_list -> {
                // The ranking and help pages both open as bottom web dialogs 550 dp high on paths
                // under UriProvider.JAVA_WEB_URL; they differ only in the path and the last two
                // arguments.
                BottomDialogWebViewActivity.startWithHeight(this, UriProvider.JAVA_WEB_URL + "haitang/activity/ball-box/index.html", DisplayUtils.dp2px(this,550f),-1,  false)
                easyPopup.dismiss()
            }
            R.id.tv_help -> {
                BottomDialogWebViewActivity.startWithHeight(this, UriProvider.JAVA_WEB_URL + "haitang/activity/ball-box/ball-box-rule.html",DisplayUtils.dp2px(this,550f), Color.parseColor("#280B4B"), true)
                easyPopup.dismiss()
            }
            else -> {}
        }
    }

    private fun onFirstTabClick(view: View) {
        this.showFirstTab()
    }

    private fun onSecondTabClick(view: View) {
        this.showSecondTab()
    }

    /**
     * Each tab's fragment is created on first use only and reused afterwards; the other tab's
     * fragment goes through hide only when it is visible.
     */
    private fun showFirstTab() {
        // The selected flags on the two tab texts record which tab is active, and onClick reads
        // tvGoldBox.isSelected to choose the jackpot type.
        binding.tvGoldBox.isSelected = true
        binding.tvDiamondBox.isSelected = false
        val transaction = supportFragmentManager.beginTransaction()
        if (firstTabFragment == null) {
            firstTabFragment = BallBoxFragment().newInstance(1)
            transaction.add(R.id.fl_container, firstTabFragment!!)
        }

        secondTabFragment?.run {
            if (isVisible) {
                transaction.hide(this)
            }
        }
        firstTabFragment?.run {
            transaction.show(this)
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been saved
        // instead of throwing, though such a change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Mirrors showFirstTab for the second tab: it selects tvDiamondBox, creates its fragment with
     * 3 on first use and hides the first fragment when it is visible.
     */
    private fun showSecondTab() {
        binding.tvDiamondBox.isSelected = true
        binding.tvGoldBox.isSelected = false
        val transaction = supportFragmentManager.beginTransaction()
        if (secondTabFragment == null) {
            secondTabFragment = BallBoxFragment().newInstance(3)
            transaction.add(R.id.fl_container, secondTabFragment!!)
        }
        firstTabFragment?.run {
            if (isVisible) {
                transaction.hide(this)
            }
        }
        secondTabFragment?.run {
            transaction.show(this)
        }
        transaction.commitAllowingStateLoss()
    }
    private fun onCloseClick(view: View) {
        onBackPressed()
    }
}
