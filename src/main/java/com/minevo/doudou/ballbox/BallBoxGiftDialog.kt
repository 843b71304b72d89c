/*
 * A bottom-sheet dialog where the user picks one gift from a four-column grid, sends it to the
 * current room, and sees the gold balance and prize key count. On creation it registers with
 * EventBus, fills the gold label from the cached wallet and requests the gift panel. The response
 * fills the grid only the first time and preselects item 0. selectedPosition is shared by the
 * load, item-click and send paths: -1 means nothing has loaded yet, and sending is refused until
 * that changes. Wallet update events refresh the gold label and reload the panel, and onStop
 * disposes the latest request and unregisters.
 */
package com.minevo.doudou.ballbox

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.avroom.ballbox.activity.BallBoxActivity
import com.minevo.doudou.avroom.gift.RankGiftAdapter
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.doudou.ui.widget.DMTextView
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.gift.GiftModel
import com.minevo.xchat_android_core.gift.bean.RankGiftPanelInfo
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.minevo.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BallBoxGiftDialog(context: Context) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {
    private var disposable: Disposable? = null

    private val giftAdapter = RankGiftAdapter()

    /**
     * Index of the highlighted gift in giftAdapter, or -1 until the first panel load arrives.
     */
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onStop, so onWalletInfoUpdate only receives events between these two
        // calls.
        EventBus.getDefault().register(this)
        setContentView(R.layout.dialog_ball_box_purchase_gift)
        setupWindow()

        // Null views are skipped by setClickListeners, so an id absent from the layout does not
        // throw here.
        setClickListeners(
            findViewById(R.id.btnRecharge),
            findViewById(R.id.btnSend),
            findViewById(R.id.stvGotoOpenBox),
            findViewById(R.id.cbRank),
            findViewById(R.id.ivRank),
        )
        giftAdapter.setOnItemClickListener { adapter, view, position ->
            onGiftItemClick(adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, 4)
            giftAdapter.bindToRecyclerView(this)
        }
        // Shows "0" when no wallet info is cached or its goldNum is null.
        findViewById<TextView>(R.id.tvGold).text = PayModel.get().currentWalletInfo?.goldNum?.toString() ?: "0"
        loadGiftPanel()
    }

    private fun setClickListeners(vararg views: View?) {
        views.forEach { it?.setOnClickListener(this) }
    }

    private fun setupWindow() {
        setCanceledOnTouchOutside(true)
        behavior.apply {
            setSkipCollapsed(false)
            setHideable(false)
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setPeekHeight(ScreenUtil.dip2px(1000f))
        }
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
            val metric = DisplayMetrics()
            defaultDisplay.getRealMetrics(metric)
            window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setDimAmount(0.5f)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadGiftPanel() {
        // Each call replaces disposable, so onStop disposes only the most recent subscription.
        disposable = GiftModel.get()
                .getBallBoxGiftPanel(UserUtils.getCurrentRoomUid())
                .subscribe { result -> onGiftPanelLoaded(result) }
    }

    private fun onGiftPanelLoaded(info: RankGiftPanelInfo?) {
        // A null result leaves both the list and the key count unchanged.
        if (info != null) {
            // Only the first load fills the list and preselects the first gift
            if (selectedPosition == -1) {
                selectedPosition = 0
                info.giftList?.firstOrNull()?.isSelected = true
                giftAdapter.setNewData(info.giftList)
            }
            // Updated on every load, including reloads triggered by wallet events, while the list
            // itself is not replaced.
            findViewById<DMTextView>(R.id.tvKeyNum).text = info.prizeKeyNum
        }
    }

    private fun onGiftItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A click on the already selected item does nothing. Otherwise every flag is cleared and
        // only the clicked one set, so exactly one item stays flagged; e.g. moving from 0 to 2
        // clears item 0, flags item 2 and redraws the whole grid.
        if (selectedPosition != position) {
            giftAdapter.data.forEach { it.isSelected = false }
            giftAdapter.getItem(position)?.isSelected = true
            selectedPosition = position
            giftAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSend -> {
                if (selectedPosition == -1) {
                    ToastUtils.showToast("数据初始化中,请稍后再试~")
                } else {
                    // If no item exists at selectedPosition, nothing is sent.
                    giftAdapter.getItem(selectedPosition)?.run {
                        GiftModel.get()
                                .sendHitCallGift(this, UserUtils.getCurrentRoomUid(), 1, 3)
                                .subscribe()
                    }
                }
            }
            R.id.btnRecharge -> ChargeActivity.start(context)
            R.id.ivRank -> {
                BottomDialogWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "haitang/activity/ball-box/index.html")
            }
            R.id.cbRank -> {
                // Stores the inverse of the checkbox: a checked box saves false, an unchecked one
                // saves true.
                DemoCache.saveShowBallBoxDialog(!findViewById<CheckBox>(R.id.cbRank).isChecked)
            }
            R.id.stvGotoOpenBox -> {
                BallBoxActivity.start(context)
                // The dialog closes once the activity has been started.
                dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        // After the first load this reload only refreshes the key count, because selectedPosition
        // is no longer -1.
        findViewById<TextView>(R.id.tvGold).text = PayModel.get().currentWalletInfo?.goldNum?.toString() ?: "0"
        loadGiftPanel()
    }
}
