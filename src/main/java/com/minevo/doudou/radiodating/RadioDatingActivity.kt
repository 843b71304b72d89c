/*
 * Shows the public chat hall's broadcast feed as a pinned top broadcast above a paged list of chat
 * room messages, each converted to a BroadCastMessage with alternating theme colours 1 and 2.
 * DatingPresenter drives the loading: showMessages replaces the list after a refresh,
 * appendMessages adds older pages, and showBroadcast or showError update the top item. EventBus
 * events insert new messages at the head of the list or remove deleted ones. Tapping an avatar or
 * the top broadcast's cancel action first looks up both users' roles in the hall, then opens a
 * user card with or without management items.
 */
package com.minevo.doudou.radiodating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomViewHolderHelper
import com.netease.nimlib.sdk.NIMChatRoomSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.avroom.widget.MuteDialog
import com.minevo.doudou.base.BaseMvpActivity
import com.minevo.doudou.mvp.UserCardMenuItem
import com.minevo.doudou.mvp.UserCardMenus
import com.minevo.doudou.radiodating.adapter.DatingAdapter
import com.minevo.doudou.radiodating.presenter.DatingPresenter
import com.minevo.doudou.radiodating.view.DatingView
import com.minevo.doudou.radiodating.widget.DialogActionListener
import com.minevo.doudou.radiodating.widget.TopBroadcast
import com.minevo.doudou.ui.widget.UserInfoDialog
import com.minevo.xchat_android_core.auth.AuthModel
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgDeleteEvent
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.base.binding.CreatePresenter
import com.minevo.xchat_android_library.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(DatingPresenter::class)
class RadioDatingActivity : BaseMvpActivity<DatingView, DatingPresenter>(), DatingView {


    private val adapter: DatingAdapter = DatingAdapter()
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Theme colour that the next appended page starts with; convertMessages leaves it on the
     * colour after the last converted row, so appended pages continue the alternation.
     */
    private var themeToggle = 2

    companion object {
        fun  start(context: Context){
            context.startActivity(Intent(context, RadioDatingActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio_dating)
        // The subscriber methods below only receive events while registered; onDestroy unregisters
        // to match this call.
        EventBus.getDefault().register(this)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        // Opens a tip dialog explaining how to publish a broadcast from inside a room.
        findViewById<ImageButton>(R.id.ib_more).setOnClickListener {
            dialogManager.showOkBigTipDialog("如何发布广播", "进入房间，点击【分享】-【广播到首页】，即可编辑发布哦", true, null)
        }
        mLayoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = mLayoutManager
        }
        adapter.run {
            // Loading more fetches older history; the result comes back through appendMessages or
            // showLoadFailed.
            setOnLoadMoreListener({
                mvpPresenter.loadMoreHistory()
            }, findViewById<RecyclerView>(R.id.recycler_view))
            // Only clicks on the sender avatar act; they open the user menu for that row's uid.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.send_avatar) {
                    val message = adapter.data[position]
                    resolveRoleAndShowMenu(message.uid)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // A pull-to-refresh reloads both the history list and the top broadcast.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            mvpPresenter.refreshHistory()
            mvpPresenter.observeTopMessage()
        }
        // Initial load; the presenter replies through showBroadcast or showError and showMessages.
        mvpPresenter.observeTopMessage()
        mvpPresenter.refreshHistory()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    override fun showError(error: String?) {
        // Any error while loading the top broadcast hides the pinned view entirely.
        findViewById<TopBroadcast>(R.id.top_broadcast).visibility = View.GONE
    }

    override fun showBroadcast(message: BroadCastMessage) {
        showTopBroadcast(message)
    }

    override fun showMessages(messages: List<ChatRoomMessage>) {
        // View.post queues the update on the main thread, so the adapter is changed from the UI
        // thread.
        findViewById<RecyclerView>(R.id.recycler_view).post(Runnable {
            LogUtils.debug("${messages.size}11111111111")

            // A refresh always restarts the colours at theme 2 and resets themeToggle through
            // convertMessages.
            adapter.setNewData(convertMessages(messages, 2))
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            // Fewer than 15 messages is taken as the last page, so load-more is switched off.
            if (messages.size < 15) {
                adapter.loadMoreEnd()
            }
        })
    }

    override fun showLoadFailed(error: String) {
        toast(error)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        // Marks the pending load-more as finished so that it can be triggered again after the
        // failure.
        adapter.loadMoreComplete()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTopBroadcastData(event: TopBroadInfoHolder) {
        // Any TopBroadInfoHolder event makes the presenter fetch the top broadcast again.
        mvpPresenter.observeTopMessage()
    }

    private fun toBroadCastMessage(message: ChatRoomMessage, themeColor: Int): BroadCastMessage =
            BroadCastMessage().apply {
                // Any exception is caught and printed. The returned message then keeps the fields
                // set before the failure and defaults for the rest; for example, a non-numeric
                // fromAccount leaves everything unset.
                try {
                    // A null fromAccount gives uid 0, which resolveRoleAndShowMenu and
                    // showUserMenuDialog then ignore.
                    uid = (message.fromAccount?:"0").toLong()
                    nick = message.fromNick ?: ChatRoomViewHolderHelper.getNameText(message)
                    val userInfo: UserInfo? = NimUIKit.getUserInfoProvider().getUserInfo(message.fromAccount)
                    avatar = message.chatRoomMessageExtension?.senderAvatar
                            ?: userInfo?.avatar
                    // A missing content is replaced with the "not supported" text and also written
                    // back into the source message.
                    message.content = message.content ?: resources.getString(R.string.not_support_message_tip)
                    text = message.content
                    sendTime = message.time
                    this.themeColor = themeColor
                    val remoteExtension = message.remoteExtension
                    // The remote extension is keyed by the sender's account; its value holds
                    // hallId, roomTag, onlineNumber and gender.
                    val map = remoteExtension[message.fromAccount] as Map<String, Any>?
                    if (map != null) {
                        // A missing hallId gives roomId 0, which onConfirm treats as no room to
                        // enter.
                        roomId = map["hallId"]?.toString()?.toLong() ?: 0L
                        roomTag = map["roomTag"]?.toString() ?: ""
                        onLineNum = map["onlineNumber"]?.toString() ?: ""
                        gender = map["gender"]?.toString()?.toInt() ?: 0
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

    private fun convertMessages(messages: List<ChatRoomMessage>, themeColor: Int): MutableList<BroadCastMessage> {
        val datas = mutableListOf<BroadCastMessage>()
        var changeTheme = themeColor
        // Each message gets the current colour, then the colour flips. For example, starting at 2,
        // three messages get 2, 1, 2, and themeToggle ends at 1.
        for (message in messages) {
            datas.add(toBroadCastMessage(message, changeTheme))
            changeTheme = if (changeTheme == 1) {
                2
            } else {
                1
            }
        }
        themeToggle = changeTheme
        return datas
    }

    override fun appendMessages(messages: List<ChatRoomMessage>) {
        findViewById<RecyclerView>(R.id.recycler_view).post(Runnable {
            LogUtils.debug("${messages.size}11111111111")
            // Continues from themeToggle so the colours keep alternating across the page boundary.
            adapter.addData(convertMessages(messages, themeToggle))
            // Short pages end paging; full pages only complete the current load so another page
            // can be requested.
            if (messages.size < 15) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        })
    }


    //删除列表信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicChatHallMsgDeleteEvent(event: PublicChatHallMsgDeleteEvent) {
        // Returns early when there are no rows to search.
        if (adapter.getData() == null || adapter.getData().isEmpty()) return
        for (i in 0..adapter.data.size - 1) {
            val message = adapter.data.get(i)
            // A row matches when its uid, as a string, equals the sender uid and its sendTime
            // equals the send time.
            if (message.uid.toString().equals(event.deleteMsgAttachment.getSendUid()) && (message.sendTime == event.deleteMsgAttachment.getSendTime())) {
                // The loop breaks right after the removal, so only the first matching row goes and
                // the shrunken list is never indexed again.
                adapter.remove(i)
                break
            }
        }
    }

    //接收群消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicChatHallMsgIncomingEvent(event: PublicChatHallMsgIncomingEvent) {
        val firstMessage = adapter.getItem(0)
        val firstThemeColor = firstMessage?.themeColor
        val message = event.chatRoomMessage
        // A new message gets the colour opposite to the current head row; if the list is empty or
        // the head has theme 1, it gets 2.
        adapter.addData(0, toBroadCastMessage(message, if (firstThemeColor != null && firstThemeColor == 2) {
            1
        } else {
            2
        }))
        // Scrolls back to the top only if the user was already there, so reading older messages is
        // not interrupted.
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
        }
    }

    private fun showTopBroadcast(message: BroadCastMessage) {
        findViewById<TopBroadcast>(R.id.top_broadcast).bindMessage(message)
        findViewById<TopBroadcast>(R.id.top_broadcast).setClickListener(object : DialogActionListener {
            override fun onCancel() {
                resolveRoleAndShowMenu(message.uid)
            }

            override fun onConfirm() {
                // Messages without a hall id have roomId 0 and do nothing on confirm.
                if (message.roomId > 0) {
                    StatUtil.onEvent("radiodatingpage_toproom", "广播交友主页-进入广播交友置顶房间")
                    AVRoomActivity.startRoomFrom(this@RadioDatingActivity, message.roomId, 3, message.nick, message.uid)
                }
            }
        })
    }

    private fun resolveRoleAndShowMenu(targetUid: Long) {
        // Uids of 0 or below come from messages without a usable sender, so no lookup is made.
        if (targetUid <= 0) return
        val accounts = ArrayList<String>()
        accounts.add(AuthModel.get().currentUid.toString())
        accounts.add(targetUid.toString())
        // Fetches the current user and the target together from the public chat hall, keyed by the
        // hall id, so both roles come from one request.
        NIMChatRoomSDK.getChatRoomService().fetchRoomMembersByIds(PublicChatHallDataManager.get().getPublicChatHallId().toString(), accounts)
                .setCallback(object : RequestCallbackWrapper<List<ChatRoomMember>>() {
                    private var selfAdmin = false
                    private var targetAdmin = false
                    override fun onResult(i: Int, members: List<ChatRoomMember>?, throwable: Throwable?) {
                        // If the lookup returns nothing, including on failure, the card opens
                        // without management items.
                        if (members == null || members.isEmpty()) {
                            showUserMenuDialog(targetUid, false)
                            return
                        }
                        for (member in members) {
                            if (member != null && member.account == AuthModel.get().currentUid.toString()) {
                                selfAdmin = member.memberType == MemberType.ADMIN
                            }
                            if (member != null && member.account == targetUid.toString()) {
                                targetAdmin = member.memberType == MemberType.ADMIN
                            }
                        }
                        // Management is offered only when the current user is an admin and the
                        // target is not; members missing from the result count as non-admins.
                        showUserMenuDialog(targetUid, selfAdmin && !targetAdmin)
                    }
                })
    }

    private fun showUserMenuDialog(targetUid: Long, canManage: Boolean) {
        if (targetUid <= 0) return
        // The mute action builds a MuteDialog from the hall's uid, not the hall id used for the
        // member lookup.
        val menuItems: List<UserCardMenuItem>? = UserCardMenus.createMenuItems(this, targetUid, canManage, null) {
            val roomUid = PublicChatHallDataManager.get().getPublicChatHallUid().toLong()
            MuteDialog.newInstance(roomUid, targetUid).show(supportFragmentManager, "public_chat_hall_mute_dialog")
        }
        // menuItems may be null; it is passed to the dialog unchanged.
        val dialog = UserInfoDialog(this, targetUid, menuItems, false)
        dialog.show()
    }
}
