/*
 * Shows a paged list of bill items that a subclass supplies, grouped under sticky day headers,
 * with pull-to-refresh, load-more and a date picker. onCreate hands the subclass adapter to a
 * RecyclerDataHelper, sets up the listeners and ends by calling onRefresh. Every load runs through
 * loadData, which asks requestData for the current page and createTime and reports the result to
 * the delegate. page and createTime are shared state: onRefresh and onDateSet reset page to 1 and
 * set createTime, while loadNextPage advances page before it loads.
 */
package com.minevo.doudou.bills.activities

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.base.TitleBar
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.databinding.BaseBillBinding
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.ui.widget.decoration.StickyDecoration
import com.minevo.doudou.ui.widget.decoration.StickyHeaderListener
import app.common.util.DisplayUtils
import com.minevo.xchat_android_core.bills.bean.BaseBillItem
import com.minevo.xchat_android_core.utils.CurrentTimeUtils
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * T must extend BaseBillItem because the sticky headers read createTime from each adapter item.
 */
abstract class BaseBillActivity<T : BaseBillItem> : BaseActivity(),
    OnDateSetListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>
    /**
     * Built in onCreate, it receives every load result, good or failed, together with the refresh
     * flag.
     */
    private lateinit var recyclerDelegate: RecyclerDataHelper<T>

    private val defaultPageSize = 20
    /**
     * One-based page for the next request, raised by loadNextPage and lowered again when a
     * next-page load fails.
     */
    private var page = 1
    private lateinit var dateDialogBuilder: TimePickerDialog.Builder
    /**
     * Day filter handed to requestData as yyyy-MM-dd text: today after onRefresh and the picked
     * day after onDateSet, so it is set before the first request.
     */
    private var createTime: String? = null
    private lateinit var binding: BaseBillBinding

    /**
     * Shared by the day filter, the time label and the sticky headers, so all three use one day
     * format.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Returns one page of items for the given page and day filter.
     */
    abstract fun requestData(
        page: Int, createTime: String?, isRefresh: Boolean
    ): Single<List<T>>

    /**
     * The subscription is not stored; failures go to onLoadError through doOnError, and items go
     * to onLoadSuccess.
     */
    @SuppressLint("CheckResult")
    private fun loadData(isRefresh: Boolean) {
        requestData(page, createTime, isRefresh)
            .compose(bindToLifecycle())
            .doOnError(
                { throwable ->
                    onLoadError(isRefresh, throwable)
                }
            )
            .subscribe(
                { data ->
                    onLoadSuccess(isRefresh, data)
                }
            )
    }

    /**
     * Only the refresh flag reaches the delegate. The list is left as it was, and a failed next
     * page is requested again on the next load.
     */
    private fun onLoadError(isRefresh: Boolean, throwable: Throwable) {
        // With page at 3, a failure sets it back to 2, so the next load-more asks for 3 again; a
        // failed refresh keeps page at 1.
        if (!isRefresh) page--
        recyclerDelegate.onLoadResult(isRefresh)
    }

    private fun onLoadSuccess(isRefresh: Boolean, data: List<T>) {
        recyclerDelegate.setDataOrAppend(
            data, isRefresh
        )
        // The time label that onRefresh makes visible is hidden again as soon as any page arrives.
        binding.tvTime.visibility = View.GONE
    }

    private fun showDatePicker(view: View) {
        dateDialogBuilder.build().show(
            supportFragmentManager, "year_month_day"
        )
    }

    // Starts hidden; toggled by scroll direction
    private var bottomBarHidden: Boolean = true

    private fun scrollToTop(view: View) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun updateDateText(timeMillis: Long) {
        binding.tvTime.text = dateFormat.format(timeMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getBillTitle())
        adapter = createAdapter()
        recyclerDelegate = RecyclerDataHelper.Builder<T>()
            .setLayoutManager(LinearLayoutManager(this))
            .setDataStatus(this)
            .setPageSize(defaultPageSize)
            .setRefreshLayout(binding.swipeRefresh)
            .setRecyclerView(binding.recyclerView)
            .setAdapter(adapter)
            .build()
        // The page number is increased before loading, so requestData receives the next page
        // number.
        adapter.setOnLoadMoreListener(
            { loadNextPage() }, binding.recyclerView
        )
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.ivTop.setOnClickListener { view -> scrollToTop(view) }
        binding.ivDate.setOnClickListener { view -> showDatePicker(view) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy slides the top button 300 px down out of view, and a negative dy
                // slides it back to 0; the flag stops the animation from restarting on every
                // scroll event.
                if (dy > 0 && !bottomBarHidden) {
                    bottomBarHidden = true
                    ObjectAnimator.ofFloat(binding.ivTop, "translationY", 0f, 300f)
                        .setDuration(200)
                        .start()
                } else if (dy < 0 && bottomBarHidden) {
                    bottomBarHidden = false
                    ObjectAnimator.ofFloat(binding.ivTop, "translationY", 300f, 0f)
                        .setDuration(200)
                        .start()
                }
            }
        })
        // The builder is kept and built anew on each tap of the date icon; its callback is this
        // activity, so a picked time goes to onDateSet.
        dateDialogBuilder = TimePickerDialog.Builder().apply {
            setType(Type.YEAR_MONTH_DAY)
            setTitleStringId("日期选择")
            setThemeColor(ContextCompat.getColor(this@BaseBillActivity, R.color.appColor))
            setWheelItemTextNormalColor(
                ContextCompat.getColor(
                    this@BaseBillActivity, R.color.timetimepicker_default_text_color
                )
            )
            setWheelItemTextSelectorColor(ContextCompat.getColor(this@BaseBillActivity, R.color.black))
            setCallBack(
                this@BaseBillActivity
            )
        }

        binding.recyclerView.addItemDecoration(
            StickyDecoration.Builder.create(
                object : StickyHeaderListener {
                    // Items whose createTime formats to the same yyyy-MM-dd text share one header
                    // group; a position with no item returns null.
                    override fun getGroupName(position: Int): String? {
                        val item: BaseBillItem = adapter.getItem(position) ?: return null
                        return dateFormat.format(item.createTime)
                    }

                    override fun getGroupView(position: Int): View? {
                        val item: BaseBillItem = adapter.getItem(position) ?: return null

                        val view = layoutInflater.inflate(
                            R.layout.item_group, null
                        )
                        val textView = view.findViewById<TextView>(R.id.tv)
                        textView.text = dateFormat.format(item.createTime)
                        return view
                    }
                }
            ).setGroupHeight(DisplayUtils.dp2px(this, 50.0))
                .setSticky(true).setGroupBackground(Color.parseColor("#F5F5F5")).build()
        )

        binding.titleBar.addAction(object : TitleBar.TextAction("充值") {
            override fun performAction(view: View) {
                ChargeActivity.start(
                    context
                )
            }
        })

        // The first page is loaded through onRefresh, so it starts from today's date.
        onRefresh()
    }

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun getBillTitle(): String?

    override fun onDateSet(picker: TimePickerDialog?, timeMillis: Long) {
        // Restarts the list at page 1, filtered to the picked day; unlike onRefresh, it leaves the
        // time label's visibility unchanged.
        page = 1
        createTime = dateFormat.format(timeMillis)
        updateDateText(timeMillis)
        showLoading()
        loadData(true)
    }

    protected fun getPageSize(): Int {
        return defaultPageSize
    }

    override fun onRefresh() {
        page = 1
        binding.tvTime.visibility = View.VISIBLE
        updateDateText(CurrentTimeUtils.getCurrentTime())
        // A pull-to-refresh drops any picked day and filters from the current day again.
        createTime = dateFormat.format(CurrentTimeUtils.getCurrentTime())
        showLoading()
        loadData(true)
    }

    private fun loadNextPage() {
        page++
        loadData(false)
    }
}
