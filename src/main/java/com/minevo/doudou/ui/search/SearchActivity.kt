/*
 * Lets the user search rooms by keyword, keeping up to 10 recent terms as clickable tags and a
 * horizontal list of recently entered rooms. The "isSend" extra read in init picks the mode.
 * Normally, tapping a result enters the room or opens the user's profile. In send mode, each row's
 * send control opens a confirm dialog, and onGiftConfirmed then sends the decoration passed in the
 * extras to that user. Every search goes through performSearch, which reorders the history tags
 * and saves the term before calling roomSearch. Its result, or an empty edit box, decides whether
 * the result list or the history panel is shown.
 */
package com.minevo.doudou.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.google.android.flexbox.FlexboxLayout
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.UserProfileLauncher
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.base.BaseViewBindingActivity
import com.minevo.doudou.databinding.ActivitySearchBinding
import com.minevo.doudou.decoration.DecorationSendViewModel
import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo
import com.minevo.xchat_android_core.room.model.AvRoomModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.utils.toColorInt
import com.minevo.xchat_android_core.utils.toast
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.SimpleTextWatcher

class SearchActivity : BaseViewBindingActivity<ActivitySearchBinding>() {

    /**
     * These decoration fields and carType are filled from intent extras in init only when isSend
     * is true; otherwise they stay null and 0.
     */
    private var carInfo: CarInfo? = null
    private var headWearInfo: HeadWearInfo? = null
    private var bgInfo: BgInfo? = null
    /**
     * Chooses the decoration kind in showGiftConfirmDialog: 1 is headwear, 2 is car, 3 is
     * background, and any other value opens no dialog.
     */
    private var carType:Int=0
    private val searchAdapter=SearchAdapter()
    /**
     * Holds the recently entered room records shown in the horizontal list under the search box.
     */
    private val enterRoomAdapter=EnterRoomAdapter()

    // Called from the confirm dialog callback once the user agrees to send the decoration
    fun onGiftConfirmed(targetId: String) {
        // The progress dialog opened here is dismissed in sendGift's error branch, while the
        // success path shows a result dialog instead.
        dialogManager.showProgressDialogWithMessage(this, "加载中...")
        sendGift(targetId)
    }

    /**
     * Reacts only when the text becomes empty, so deleting the whole query drops the results and
     * returns to the history panel.
     */
    private val textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (StringUtil.isEmpty(s.toString())) {
                this@SearchActivity.onSearchCleared()
            }
        }
    }

    /**
     * Always empties the results, then picks the panel from the current text. With empty text the
     * history shows; with text, as after a failed or empty search, the list stays visible and its
     * empty view appears.
     */
    private fun onSearchCleared() {
        searchAdapter.setNewData(null)
        val text = binding.searchEdit.text
        if (text.length == 0) {
            binding.rvSearchResult.visibility = View.GONE
            binding.clSearchHistory.visibility = View.VISIBLE
        } else {
            binding.rvSearchResult.visibility = View.VISIBLE
            binding.clSearchHistory.visibility = View.GONE
        }
    }

    /**
     * Builds one history tag. Clicking it fills the box with the term, puts the cursor at the end
     * and searches again, which moves that tag to the front.
     */
    private fun createHistoryTag(str: String): SuperTextView {
        val tagView: SuperTextView = SuperTextView(this@SearchActivity)
        tagView.text = str
        tagView.setTextSize(12f)
        tagView.setTextColor("#A6A8CC".toColorInt())
        tagView.setSolid("#EFF1F7".toColorInt())
        tagView.setCorner(ScreenUtil.dip2px(13f).toFloat())
        // Width follows the text while height is fixed at 25dp.
        val tagParams: ViewGroup.MarginLayoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(25f))
        tagView.gravity = Gravity.CENTER
        tagView.setPadding(dipToPx(8), dipToPx(2), dipToPx(8), dipToPx(2))
        tagParams.setMargins(dipToPx(4), dipToPx(4), dipToPx(4), dipToPx(4))
        tagView.layoutParams = tagParams
        tagView.setOnClickListener {
            StatUtil.onEvent("search_searchrecordintoroom","搜索搜索记录进房")
            binding.searchEdit.setText(str)
            binding.searchEdit.setSelection(binding.searchEdit.text.length)
            performSearch(str)
        }
        return tagView
    }

    private fun dipToPx(i: Int): Int {
        return ScreenUtil.dip2px(i.toFloat())
    }

    /**
     * A null item is ignored. A valid room with at least one user online is entered; otherwise,
     * for example with onlineNum 0, the uid's profile opens instead.
     */
    private fun enterRoom(searchRoomInfo: SearchRoomInfo?) {
        if (searchRoomInfo == null) return
        if (searchRoomInfo.isValid&&searchRoomInfo.onlineNum>0){
            AVRoomActivity.startRoomDefault(this@SearchActivity,searchRoomInfo.uid)
            StatUtil.onEvent("home_search_room","首页-搜索-进入房间")
        }else {
            UserProfileLauncher.start(this,searchRoomInfo.uid)
        }
    }

    /**
     * On success both the adapter data and the whole enter-room group are cleared, so the section
     * disappears until the next load.
     */
    private fun deleteRoomRecord(){
        AvRoomModel.get()
            .deleteRoomRecord()
            .compose(bindToLifecycle())
            .doOnError {
                it.message.toast()
            }
            .subscribe {
                "删除成功".toast()
                enterRoomAdapter.setNewData(null)
                binding.groupEnterRoomHistory.visibility = View.GONE
            }

    }

    /**
     * The enter-room section is hidden both on error and when the server returns an empty list.
     */
    private fun loadEnterRoomRecord(){
        AvRoomModel.get()
            .enterRoomRecord()
            .compose(bindToLifecycle())
            .doOnError {
                binding.groupEnterRoomHistory.visibility=View.GONE
            }
            .subscribe {
                binding.groupEnterRoomHistory.visibility= if (it.isEmpty()) View.GONE else View.VISIBLE
                enterRoomAdapter.setNewData(it)
            }
    }

    /**
     * A null or empty result goes through onSearchCleared. Because the query is not empty at that
     * point, the list stays visible and shows the empty view set in init.
     */
    private fun showSearchResult(list:List<SearchRoomInfo>?){
        if (list==null||list.isEmpty()){
            onSearchCleared()
        }else{
            binding.clSearchHistory.visibility=View.GONE
            binding.rvSearchResult.visibility=View.VISIBLE
            searchAdapter.setNewData(list)
            this@SearchActivity.hideIME()
        }
    }

    @SuppressLint("CheckResult")
    private fun performSearch(text: String) {
        dialogManager.showProgressDialog()
        // Looks up the term's position in the stored history before saving it. This assumes the
        // tag views are in the same order as the stored list, so the index finds the old tag.
        val i = DemoCache.readSearchHistory()?.indexOf(text)?:-1
        if (i > -1) {
            // Removing the old tag first prevents duplicates. For example, history [a, b, c] and a
            // search for b removes index 1, then the insert below gives [b, a, c].
            binding.flSearchHistory.removeViewAt(i)
        }
        binding.flSearchHistory.addView(createHistoryTag(text), 0)
        // Keeps at most 10 tags on screen by dropping the eleventh, which is the oldest. The same
        // limit of 10 is passed to saveSearchHistory.
        if (binding.flSearchHistory.childCount > 10) {
            binding.flSearchHistory.removeViewAt(10)
        }
        DemoCache.saveSearchHistory(text,10)
        // The group can be hidden after the history was cleared or when none was stored, so the
        // first new search shows it again.
        if (binding.groupSearchHistory.visibility == View.GONE) {
            binding.groupSearchHistory.visibility = View.VISIBLE
        }

        AvRoomModel.get()
            .roomSearch(text)
            .compose(bindToLifecycle())
            .doFinally {
                dialogManager.dismissDialog()
            }
            .doOnError {
                it.message.toast()
                onSearchCleared()
            }
            .subscribe {
                showSearchResult(it)
            }

    }

    /**
     * All three decoration objects are sent together with carType.
     */
    private fun sendGift(targetId:String){
        DecorationSendViewModel
            .getInstance()
            .sendGift(carType,headWearInfo, carInfo, bgInfo,targetId)
            .compose(bindToLifecycle())
            .doOnSuccess {
                dialogManager.showBuyDecorationDialog("赠送成功")
            }
            .subscribe({}, {
                dialogManager.dismissDialog()
                it.message.toast()
            })
    }

    override fun init() {
        binding.tvCancel.setOnClickListener {
            onBackPressed()
        }

        // Returns true for the IME done action or the Enter key, which consumes it without
        // searching. A search starts only from the search button or a history tag.
        binding.searchEdit.setOnEditorActionListener { _, actionId, event ->
            actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        binding.searchEdit.addTextChangedListener(textWatcher)

        // The 200 ms delay lets the window be laid out before the edit box takes focus and the
        // keyboard opens.
        binding.searchEdit.postDelayed({
            binding.searchEdit.requestFocus()
            showIME(binding.searchEdit)
        }, 200)

        binding.tvSearch.setOnClickListener {
            // Clicks within 500 ms of the previous one are ignored, so repeated taps cannot start
            // duplicate searches.
            if (ActionThrottle.isRepeatWithin(500)){
                return@setOnClickListener
            }
            val searchString = binding.searchEdit.text.toString()
            val trimSearchString = searchString.trim()
            // Whitespace-only input counts as empty and shows a toast instead of searching.
            if (trimSearchString.isEmpty()) {
                "请输入搜索内容".toast()
            } else {
                performSearch(trimSearchString)
            }
        }

        val isSend = intent.getBooleanExtra("isSend", false)
        if (isSend){
            // "isCar" carries the decoration type as an int, and 1 (headwear) is used when it is
            // missing.
            carType=intent.getIntExtra("isCar",1)
            // A safe cast yields null when an extra is absent or of another type.
            carInfo = intent.getSerializableExtra("carInfo") as? CarInfo
            headWearInfo = intent.getSerializableExtra("wearInfo") as? HeadWearInfo
            bgInfo = intent.getSerializableExtra("bgInfo") as? BgInfo


            // In send mode only clicks on the tv_send child react, and the row's uid becomes the
            // target id as a string.
            searchAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id==R.id.tv_send){
                    val item = searchAdapter.getItem(position)
                    if (item!=null){
                        val targetId = item.uid.toString()
                        val nick = item.nick
                        showGiftConfirmDialog(targetId,nick)
                    }
                }
            }
        }else{
            // In normal mode a tap anywhere on a row enters the room or opens the profile through
            // enterRoom.
            searchAdapter.setOnItemClickListener { _, _, position ->
                val searchRoomInfo = searchAdapter.getItem(position)
                enterRoom(searchRoomInfo)
            }
        }

        searchAdapter.setShowSend(isSend)
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        // Shown when the result list is visible with no data.
        searchAdapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(this,"暂无搜索内容~"))

        binding.rvSearchResult.adapter=searchAdapter

        val readSearchHistory = DemoCache.readSearchHistory()
        // A null history hides the whole group, while a non-null empty list leaves the group
        // visible with no tags.
        if (readSearchHistory != null) {
            for (s in readSearchHistory) {
                binding.flSearchHistory.addView(createHistoryTag(s))
            }
        } else {
            binding.groupSearchHistory.visibility = View.GONE
        }

        // Clears the stored terms and the tag views together, so neither comes back until new
        // searches are made.
        binding.ivDeleteSearchHistory.setOnClickListener {
            DemoCache.clearSearchHistory()
            binding.flSearchHistory.removeAllViews()
            binding.groupSearchHistory.visibility = View.GONE
        }

        // Recent-room taps follow the same online check as search results.
        enterRoomAdapter.setOnItemClickListener { _, _, position ->
            StatUtil.onEvent("search_intorecordintoroom","搜索进房记录进房")
            val info: SearchRoomInfo? = enterRoomAdapter.getItem(position)
            enterRoom(info)
        }

        binding.ivDeleteEnterRoomHistory.setOnClickListener {
            deleteRoomRecord()
        }

        binding.rvEnterRoomHistory.adapter=enterRoomAdapter
        binding.rvEnterRoomHistory.layoutManager=LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)

        // Loaded once per activity creation and refreshed only by reopening the screen.
        loadEnterRoomRecord()


    }

    fun showGiftConfirmDialog(targetId: String, nick: String) {
        // A carType without a matching case returns early, so no dialog appears.
        val content = when(carType){
            1->{
                "您将赠送给$nick“${headWearInfo?.name}”\n有效期${headWearInfo?.days}天"
            }
            2->{
                "您将赠送给$nick“${carInfo?.name}”\n有效期${carInfo?.days}天"
            }
            3->{
                "您将赠送给$nick“${bgInfo?.name}”\n有效期${bgInfo?.days}天"
            }
            else-> return
        }

        val spannable = SpannableString(content)
        val relativeSizeSpan = RelativeSizeSpan(1.2f)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#333333"))
        // The fixed text before $nick is five characters long, so indices 5 to 5 + nick.length
        // cover exactly the nickname. For example, nick "Ann" gets the larger, darker style on
        // 5..8.
        spannable.setSpan(relativeSizeSpan, 5, 5 + nick.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(foregroundColorSpan, 5, 5 + nick.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        dialogManager.showTitledOkCancelDialog(
            "购买提示", spannable, "确定", "取消",
            SearchConfirmCallback(this, targetId)
        )
    }

    override fun onBackPressed() {
        // The cancel button also calls this, so both first close visible results and return to the
        // history panel before the activity finishes.
        if(binding.rvSearchResult.visibility == View.VISIBLE){
            binding.rvSearchResult.visibility = View.GONE
            binding.clSearchHistory.visibility = View.VISIBLE
        }else{
            super.onBackPressed()
        }
    }


    companion object{
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }

        @JvmStatic
        fun startForSend(
            context: Context,
            isSend: Boolean,
            isCar: Int,
            car: CarInfo?,
            wear: HeadWearInfo?,
            bgInfo: BgInfo?
        ) {
            // The extra keys must match the ones read in init, including "isCar" for the int type
            // and "wearInfo" for headwear.
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("isSend", isSend)
            intent.putExtra("isCar", isCar)
            intent.putExtra("carInfo", car)
            intent.putExtra("wearInfo", wear)
            intent.putExtra("bgInfo", bgInfo)
            context.startActivity(intent)
        }

    }
}
