/*
 * Shows one community post with its paged comments and a message bar for posting comments or
 * replies to comments. The post passed in the intent seeds the header, then loadDetail fetches the
 * fresh post and the first comment page together, and later pages are fetched using the last
 * loaded comment id as a cursor. Tapping your own comment offers deletion, and tapping anyone
 * else's starts a reply, with replyComment holding the target until a reply is published or the
 * emptied input drops it. Each time the post changes, a DynamicInfoHolder event goes out on
 * EventBus, and keyboard height from a popup window pads the message bar and toggles the send
 * button.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.community.ChatInputPanel
import com.minevo.doudou.community.DetailsHeaderView
import com.minevo.doudou.community.DynamicInfoHolder
import com.minevo.doudou.community.adapter.CommentAdapter
import com.minevo.doudou.community.audio.AudioPlayerManager
import com.minevo.doudou.community.createEmptyView
import com.minevo.doudou.ui.widget.PopupDialogButton
import com.minevo.doudou.utils.KeyboardPopupWindow
import com.minevo.doudou.utils.OnKeyboardHeightListener
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.community.CommentBean
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicDetail
import com.minevo.xchat_android_core.community.DynamicInfo
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.LogUtils
import com.minevo.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.core.Single
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.EventBus

class DynamicDetailsActivity : BaseActivity(), ChatInputPanel.KeyboardHeightListener,
        ChatInputPanel.InputStateListener, OnKeyboardHeightListener {

    private lateinit var rvDelegate: RecyclerDataHelper<CommentBean>
    private lateinit var commentAdapter: CommentAdapter
    /**
     * Used both for the combined first load and for each later page request.
     */
    private val pageSize = 20
    private lateinit var dynamicInfo: DynamicInfo
    private lateinit var inputPanel: ChatInputPanel
    /**
     * Null means a send posts a top-level comment; otherwise its id is sent as the parent of the
     * new comment.
     */
    private var replyComment: CommentBean? = null
    /**
     * Defaults to -1 when the caller gives no position; it is only handed on to the header view.
     */
    private var position = -1
    private lateinit var headerView: DetailsHeaderView
    private lateinit var keyboardHeightProvider: KeyboardPopupWindow
    /**
     * Each of these getters calls findViewById on every access instead of caching the view.
     */
    private val refreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
    private val rvComment get() = findViewById<RecyclerView>(R.id.rvComment)
    private val layoutMessage get() = findViewById<View>(R.id.layoutMessage)
    private val editTextMessage get() = findViewById<EditText>(R.id.editTextMessage)
    private val buttonSendMessage get() = findViewById<View>(R.id.buttonSendMessage)

    companion object {
        // The "Position" and "DynamicInfo" extra keys must match the keys onCreate reads, and the
        // info must be Serializable because it is read back with getSerializableExtra.
        fun start(context: Context, info: DynamicInfo, position: Int = -1) {
            context.startActivity(Intent(context, DynamicDetailsActivity::class.java)
            .putExtra("Position", position)
            .putExtra("DynamicInfo", info))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dynamic_details)

        initTitleBar("动态详情")
        AudioPlayerManager.stop()

        // The cast throws if the "DynamicInfo" extra is missing, so the screen must be opened
        // through start.
        dynamicInfo = intent.getSerializableExtra("DynamicInfo") as DynamicInfo
        position = intent.getIntExtra("Position", -1)

        commentAdapter = CommentAdapter()
        // Lets the header stay visible while the empty view is shown for a post with no comments.
        commentAdapter.setHeaderAndEmpty(true)

        rvDelegate = RecyclerDataHelper.Builder<CommentBean>()
                .setAdapter(commentAdapter)
                .setLayoutManager(LinearLayoutManager(this))
                .setPageSize(pageSize)
                .setRefreshLayout(refreshLayout)
                .setEmptyView(createEmptyView(this, 5))
                .setRecyclerView(rvComment)
                .build()

        // Built from the intent copy of the post so something shows at once; onDetailLoaded later
        // replaces it with server data.
        headerView = DetailsHeaderView(context, dynamicInfo, position)
        commentAdapter.addHeaderView(headerView)
        commentAdapter.setOnLoadMoreListener( { onLoadMore() } , rvComment)
        commentAdapter.setOnItemClickListener { adapter, view, position -> onCommentItemClick(adapter, view, position) }
        refreshLayout.setOnRefreshListener { onRefresh() }

        inputPanel = ChatInputPanel(layoutMessage)
        inputPanel.setSendListener(this)
        inputPanel.setInputStateListener(this)

        keyboardHeightProvider = KeyboardPopupWindow(this)
        keyboardHeightProvider.setListener(this)
        // Deferred with post so the popup is shown only after the view has been laid out.
        layoutMessage.post { initKeyboardHeight() }

        loadDetail()
    }


    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.stop()
        AudioPlayerManager.setListener(null)
        // Dismisses the keyboard-measuring popup that initKeyboardHeight opened.
        keyboardHeightProvider.dismissPopup()
    }

    private fun onRefresh() {
        // Pull-to-refresh reloads the post as well as the comments, so the header counts also
        // refresh.
        loadDetail()

    }

    private fun onDetailError(error: Throwable) {
        // Reports a failed refresh to the helper without showing the user a message.
        rvDelegate.onLoadResult(true)
    }

    @SuppressLint("CheckResult")
    private fun loadDetail() {
        // Both requests must succeed; if either fails, onDetailError runs and neither result is
        // applied. Passing a null cursor asks for the first comment page.
        Single.zip(CommunityModel.getDynamicDetail(dynamicInfo.id),
                CommunityModel.getDynamicComment(dynamicInfo.id, null, pageSize)) { detail: DynamicInfo, comments: List<CommentBean> ->
            combineDetail(detail, comments)
        }
                .compose(bindToLifecycle())
                .subscribe( { onDetailLoaded(it) }, { error -> onDetailError(error) })
    }

    private fun onDetailLoaded(detail: DynamicDetail) {
        dynamicInfo = detail.dynamicInfo
        headerView.setNewData(detail.dynamicInfo)
        // The true flag replaces the list rather than appending to it.
        rvDelegate.setDataOrAppend(detail.commentList, true)

        // 发送动态更新事件
        EventBus.getDefault().post(DynamicInfoHolder(detail.dynamicInfo))
    }

    /**
     * 合并详情数据
     */
    private fun combineDetail(detail: DynamicInfo, comments: List<CommentBean>): DynamicDetail {
        val d = DynamicDetail()
        d.dynamicInfo = detail
        d.commentList = comments
        return d
    }

    private fun onLoadMore() {
        loadComments(false)
    }

    @SuppressLint("CheckResult")
    private fun loadComments(refresh: Boolean) {
        // A refresh, or an empty list, sends a null cursor and gets the first page; otherwise the
        // id of the last loaded comment marks where the next page starts.
        val lastId = if (refresh) null else commentAdapter.data.lastOrNull()?.id
        CommunityModel.getDynamicComment(dynamicInfo.id, lastId, pageSize)
                .compose(bindToLifecycle())
                .subscribe( { onLoadCommentsSuccess(refresh, it) }, { error -> onLoadCommentsError(refresh, error) })
    }

    private fun onLoadCommentsSuccess(refresh: Boolean, comments: List<CommentBean>) {
        rvDelegate.setDataOrAppend(comments, refresh)
    }

    private fun onLoadCommentsError(refresh: Boolean, error: Throwable) {
        rvDelegate.onLoadResult(refresh)
        ToastUtils.showToast(error.message)
    }

    private fun onCommentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item, for example when the position is out of range, is ignored.
        commentAdapter.getItem(position)?.let {
            // Only the author of a comment gets the delete option; other users' comments start a
            // reply.
            if(it.commentUserId == UserUtils.getUserUid()) {
                showDeleteDialog(it.id, position)
            } else {
                startReply(it)
            }
        }
    }

    private fun showDeleteDialog(id: String, index: Int) {
        // Shows a one-button popup ("删除") with a cancel label.
        dialogManager.showPopupDialogFlagged(ArrayList<PopupDialogButton>().apply {
            add(PopupDialogButton("删除") {
                deleteComment(id, index)
            })
        }, "取消", true)
    }

    private fun deleteComment(id: String, index: Int) {
        CommunityModel.deleteComment(id).subscribe({
            onDeleteSuccess(index)
        }, {
            onDeleteError(it)
        })
    }

    private fun onDeleteSuccess(index: Int) {
        // Removes the row at the index captured when the comment was tapped; the list is not
        // reloaded.
        commentAdapter.remove(index)
        ToastUtils.showToast("删除成功！")
    }

    private fun onDeleteError(it: Throwable) {
        ToastUtils.showToast(it.message)
    }

    private fun initKeyboardHeight() {
        keyboardHeightProvider.showPopup()
    }

    /**
     * A height above zero means the keyboard is showing. The bottom padding lifts the message bar
     * above it, and while it is up the send button shows even with empty input.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        LogUtils.debug("height=$height")
        layoutMessage.setPadding(0, 0, 0, height)
        if(height > 0) {
            inputPanel.hidePickerLayout()
        }
        updateSendButton(height > 0)
    }

    override fun onSend(content: String) {
        // 重复检查
        if (ActionThrottle.isRepeatWithin(1000)) {
            return
        }

        // 禁言处理
        val cache = UserUtils.getUserInfo()
        // If no cached user info exists, the mute check is skipped and the send goes ahead.
        if (cache != null && cache.isMute) {
            ToastUtils.showToast("您已被禁言，请稍后再试~")
            return
        }

        CommunityModel.commentDynamic(dynamicInfo.id, replyComment?.id, content)
                .compose(bindToLifecycle())
                .subscribe( { onCommentPublished(it) }, { showErrorToast(it) })
    }

    private fun onCommentPublished(commentId: String) {
        // Checked before replyComment is cleared below, so the toast and the stat event match what
        // was actually sent.
        if (replyComment == null) {
            toast("评论成功!")
            StatUtil.onEvent("comment_publish", "评论_发布评论")
        } else {
            toast("回复评论成功!")
            replyComment = null
            StatUtil.onEvent("comment_reply", "评论_发布回复")
        }

        editTextMessage.hint = "发布评论"
        inputPanel.clearInput(true)
        inputPanel.postResetDelayed(true)

        // The comment count is bumped locally instead of fetching the post again; the header and
        // any event subscribers get the updated copy.
        dynamicInfo.pyqCommentCount++
        headerView.setNewData(dynamicInfo)
        EventBus.getDefault().post(DynamicInfoHolder(dynamicInfo))

        // Reloads the first page so the new comment appears.
        loadComments(true)
    }

    private fun showErrorToast(t: Throwable) {
        ToastUtils.showToast(t.message)
    }

    override fun onInputStateChanged(hasText: Boolean) {
        updateSendButton(hasText)
    }

    /**
     * Called with true when the keyboard is up or the input has text.
     */
    private fun updateSendButton(hasText: Boolean) {
        if (hasText) {
            buttonSendMessage.visibility = View.VISIBLE
        } else {
            // Clearing the reply target here means that closing the keyboard with an empty field,
            // and no emoticon picker open, cancels a pending reply.
            if(editTextMessage.text.isEmpty() && !inputPanel.isEmoticonPickerShown()){
                replyComment = null
                editTextMessage.hint = "发表评论"
            }
            buttonSendMessage.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Back first closes the emoticon picker; only a second press leaves the screen.
        if (inputPanel.isEmoticonPickerShown()) {
            inputPanel.hideEmoticonPicker()
        } else {
            super.onBackPressed()
        }
    }

    private fun startReply(commentBean: CommentBean?) {
        if (!editTextMessage.isFocused()) {
            editTextMessage.requestFocus()
        }
        showIME(editTextMessage)

        // The target is set before the text is cleared, and the hint names the user being replied
        // to.
        replyComment = commentBean
        inputPanel.hidePickerLayout()
        editTextMessage.setText("")
        editTextMessage.hint = "回复${commentBean?.userVo?.nick}:"
    }
}
