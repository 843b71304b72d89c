/*
 * Bottom sheet for buying and sending items in the current room. onCreate registers for wallet
 * events, expands the sheet, wires the buttons and a four-column grid, shows the gold balance and
 * calls loadGiftPanel, which fills the grid once and preselects its first item. Taps on grid items
 * move a single selection tracked in selectedPosition, and the send button reads that position to
 * pick the item to send. Each wallet update refreshes the balance and reloads the panel, and
 * onStop disposes the latest load and unregisters from the event bus.
 */
package com.minevo.doudou.dialog.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.avroom.eggmachine.activity.TwistEggsActivity
import com.minevo.doudou.avroom.gift.RankGiftAdapter
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.doudou.ui.widget.DMTextView
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.gift.GiftModel
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import app.common.util.DisplayUtils
import com.minevo.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买道具
 */
class PurchaseGiftDialog(context: Context) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {

    private val giftAdapter = RankGiftAdapter()

    private var disposable: Disposable? = null

    private var selectedPosition = -1 //选中的道具点击下标 -1表示没有选中

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnRecharge -> {
                ChargeActivity.start(context)
            }
            R.id.btnSend -> {
                // The position stays -1 only until the first panel load arrives, so a tap before
                // then shows a wait message.
                if (selectedPosition == -1) {
                    ToastUtils.showToast("数据初始化中,请稍后再试~")
                    return
                }
                // The first load sets the position to 0 even for an empty or null list, in which
                // case getItem returns null and the tap does nothing.
                val item = giftAdapter.getItem(selectedPosition) ?: return
                GiftModel.get().sendHitCallGift(item, UserUtils.getCurrentRoomUid(), 1, 2)
                    .subscribe()
            }
            R.id.cbRank -> {
                // Stores the opposite of the box's state, so a checked box saves false.
                DemoCache.saveShowPurchaseDialog(!(findViewById<CheckBox>(R.id.cbRank)).isChecked)
            }
            R.id.ivHelp -> {
                BottomDialogWebViewActivity.startWithHeight(
                    context,
                    UriProvider.JAVA_WEB_URL + "haitang/activity/capsule-toys/capsule-toys-rule.html",
                    DisplayUtils.dp2px(
                        context,
                        550f
                    ),
                    Color.parseColor("#280B4B"),
                    true
                )
            }
            R.id.stvGotoOpenBox -> {
                TwistEggsActivity.start(context)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.dialog_purchase_gift)

        setCanceledOnTouchOutside(true)
        window?.setDimAmount(0.5f)

        // Starting fully expanded with hiding disabled and a 1000dp peek height keeps the sheet
        // open at full size instead of letting it be dragged to hidden.
        val behavior = behavior
        behavior.setSkipCollapsed(false)
        behavior.setHideable(false)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(ScreenUtil.dip2px(1000F))

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)

        // The window fills the screen, so the sheet's own layout sets the visible size rather than
        // the default dialog width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bindClickListeners(
            findViewById<TextView>(R.id.btnRecharge),
            findViewById<ImageView>(R.id.ivHelp),
            findViewById<TextView>(R.id.btnSend),
            findViewById<TextView>(R.id.stvGotoOpenBox),
            findViewById<CheckBox>(R.id.cbRank)
        )

        giftAdapter.setOnItemClickListener { adapter, view, position ->
            //只能有一个选中
            //已选中的直接返回不处理
            if (selectedPosition == position) {
                return@setOnItemClickListener
            }
            //将列表里其它项置为未选中，选中当前项
            giftAdapter.data.forEach {
                it.isSelected = false
            }
            giftAdapter.getItem(position)?.isSelected = true
            selectedPosition = position
            // The whole list redraws because both the previously selected cell and the newly
            // selected one change.
            giftAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, 4)
        }
        giftAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<TextView>(R.id.tvGold).text = PayModel.get().currentWalletInfo?.goldNum?.toString() ?: "0"
        loadGiftPanel()
    }

    private fun bindClickListeners(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadGiftPanel() {
        // Only the first non-null response, while nothing is selected, replaces the grid data.
        // Later calls, such as those after a wallet update, refresh only the key count and keep
        // the list and selection as they are.
        disposable = GiftModel.get().getPurchaseGiftPanel(UserUtils.getCurrentRoomUid()).subscribe {
            if (it != null) {
                // 初始化选中一个,防止空指针操作
                if (selectedPosition == -1) {
                    selectedPosition = 0
                    it.giftList?.firstOrNull()?.isSelected = true
                    giftAdapter.setNewData(it.giftList)
                }
                findViewById<DMTextView>(R.id.tvKeyNum).text = it.prizeKeyNum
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
        // This runs on the main thread, so the balance view can be set directly, and it falls back
        // to "0" when no wallet info or gold number is known.
        findViewById<TextView>(R.id.tvGold).text = PayModel.get().currentWalletInfo?.goldNum?.toString() ?: "0"
        loadGiftPanel()
    }
}
