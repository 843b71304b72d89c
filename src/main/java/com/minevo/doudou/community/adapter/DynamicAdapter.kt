/*
 * Binds each DynamicInfo post to a feed row and handles the taps on it. convert fills the author
 * header, like and comment counts capped at 999+, and the optional text, voice clip, topic chips
 * and pictures. Because rows are recycled, each optional part is set visible or gone on every
 * bind. Child views registered at the end of convert send their taps to onItemChildClick, which
 * handles like, the more menu, the avatar and greeting. Like and delete go to CommunityModel, and
 * only the success callbacks change the list: a like updates the shared item and posts it on
 * EventBus, and a delete either removes the row or calls onDeleteCallback.
 */
package com.minevo.doudou.community.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.google.android.flexbox.FlexboxLayout
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.bindadapter.ViewAdapter
import com.minevo.doudou.common.widget.dialog.CommonDialog
import com.minevo.doudou.community.CommunityPlayVoiceView
import com.minevo.doudou.community.DynamicInfoHolder
import com.minevo.doudou.community.ui.DynamicTopicActivity
import com.minevo.doudou.community.ui.GreetDynamicDialog
import com.minevo.doudou.community.ui.ReportDynamicDialog
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.widget.PopupDialogButton
import com.minevo.doudou.user.PhotoPreviewActivity
import com.minevo.doudou.user.UserInfoActivity
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.auth.AuthModel
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicInfo
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.glide.GlideApp
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle
import app.common.util.DisplayUtils
import com.minevo.xchat_android_library.utils.TimeUtils
import com.minevo.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Des: 动态适配器
 */
class DynamicAdapter(private val needExpand: Boolean = false, private val maxCount: Int = -1,
                     private val onDeleteCallback: (() -> Unit)? = null) :
        BaseQuickAdapter<DynamicInfo, BaseViewHolder>(R.layout.item_dynamic) {

    /**
     * Only the view ids passed to addOnClickListener at the end of convert reach this listener, so
     * both lists must change together when a tappable view is added.
     */
    init {

        setOnItemChildClickListener { adapter, view, position -> onItemChildClick(this, adapter, view, position) }
    }


    /**
     * Hands the event to the row view's own onTouchEvent and returns whether the row consumed it,
     * so touches on the nested image grid get the row's handling.
     */
    private fun onItemTouch(helper: BaseViewHolder, view: View, event: MotionEvent): Boolean {
        return helper.itemView.onTouchEvent(event)
    }


    private fun onItemChildClick(adapter: DynamicAdapter, baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // BaseQuickAdapter.getItem returns null for a position outside the data, so a click
        // arriving after the list changed does nothing.
        val info = adapter.getItem(position) ?: return
        when (view.id) {
            R.id.tv_like -> {
                // When ActionThrottle reports a repeat within 1000 ms, the tap is dropped, so a
                // quick double tap cannot send two like requests.
                if (ActionThrottle.isRepeatWithin(1000))
                    return

                // A post can be liked only once from here, and no unlike path exists, so a liked
                // post only gets a toast.
                if (info.isLikeByCurrentUser) {
                    ToastUtils.showToast("你已点赞过该动态了哦！")
                    return
                }

                StatUtil.onEvent("dongtai_like", "动态项_点赞")

                // Counters change only after the server accepts the like, in onLikeSuccess; a
                // failure only shows the error message as a toast.
                CommunityModel.likeDynamic(info.id)
                        .subscribe({ onLikeSuccess(info, adapter, position, it) }, { onLikeError(it) })
            }
            R.id.iv_more -> {
                val reportTag = "举报"
                val reportDynamic = PopupDialogButton(reportTag) {
                    showReportDialog(info, adapter)
                }

                val deleteTag = "删除"
                val deleteDynamic = PopupDialogButton(deleteTag) {
                    showDeleteDialog(adapter, info, position)
                }

                // The menu always holds exactly one action: delete when the current uid matches
                // the post's author, otherwise report.
                val items = mutableListOf<PopupDialogButton>().also {
                    if (UserUtils.getUserUid() == info.userId) {
                        it.add(deleteDynamic)
                    } else {
                        it.add(reportDynamic)
                    }
                }

                CommonDialog(adapter.mContext).showPopupDialogFlagged(items, "取消", true)
            }

            R.id.iv_avatar -> {
                UserInfoActivity.Launcher.start(adapter.mContext, info.userId)
                StatUtil.onEvent("dongtai_homepage", "动态项_点击用户头像进入个人主页")
            }

            R.id.iv_greet -> {
                GreetDynamicDialog.newInstance(info).show(adapter.mContext)
                StatUtil.onEvent("dongtai_sayhi", "动态项_打招呼")
            }
        }
    }

    /**
     * 话题点击
     */
    private fun onTopicClick(adapter: DynamicAdapter, topic: DynamicTopic, view: View) {
        DynamicTopicActivity.start(adapter.mContext, topic)
        StatUtil.onEvent("dongtai_HThomepage", "动态项_进入话题主页")
    }

    /**
     * 展开/合并文本
     */
    private fun onExpandToggle(type: StatusType) {
        StatUtil.onEvent("dongtai_unfoldfoldword", "动态项_展开/折叠文字")

    }

    /**
     * 图片点击
     */
    private fun onPictureClick(adapter: DynamicAdapter, item: DynamicInfo, view: View){
         PhotoPreviewActivity.launch(adapter.mContext, ArrayList(item.pictureUrls), 0)

        StatUtil.onEvent("dongtai_checkpicture", "动态项_查看大图")
    }

    /**
     * 图片列表图片点击
     */
    private fun onPictureItemClick(adapter: DynamicAdapter, item: DynamicInfo, baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PhotoPreviewActivity.launch(adapter.mContext, ArrayList(item.pictureUrls), position)
        StatUtil.onEvent("dongtai_checkpicture", "动态项_查看大图")
    }

    private fun onLikeError(e: Throwable?) {
        ToastUtils.showToast(e?.message)
    }

    /**
     * This changes the DynamicInfo object held in the adapter's data, not a copy, and the same
     * object is posted on EventBus. For example, a count of 999 becomes 1000 and the row redraws
     * as 999+.
     */
    private fun onLikeSuccess(item: DynamicInfo, adapter: DynamicAdapter, position: Int, s: String) {
        item.isLikeByCurrentUser = true
        item.pyqLikeCount += 1
        adapter.notifyItemChanged(position)
        EventBus.getDefault().post(DynamicInfoHolder(item))
    }

    private fun showDeleteDialog(adapter: DynamicAdapter, item: DynamicInfo, position: Int) {
        CommonDialog(adapter.mContext).showOkCancelDialog("删除这条动态？", "删除", "取消", true) {
            requestDelete(item, adapter, position)
        }
    }

    private fun showReportDialog(item: DynamicInfo, adapter: DynamicAdapter) {
        ReportDynamicDialog.newInstance(item.id).show(adapter.mContext)
    }

    fun requestDelete(item: DynamicInfo, adapter: DynamicAdapter, position: Int) {
        // The row is found again by post id when the response arrives, because rows may shift
        // while the request is pending; indexOfFirst gives -1 when the post is no longer listed.
        CommunityModel.deleteDynamic(item.id).subscribe({ onDeleteSuccess(adapter, adapter.data.indexOfFirst { d -> d.id == item.id }, it) },
                { onDeleteError(it) })
    }

    private fun onDeleteError(e: Throwable) {
        ToastUtils.showToast(e.message)
    }

    private fun onDeleteSuccess(adapter: DynamicAdapter, position: Int, s: String) {
        ToastUtils.showToast("删除成功！")
        // When a callback is supplied, the caller handles the deletion and this adapter leaves its
        // list untouched. Otherwise the row that currently holds the deleted post, if any, is removed.
        if (this.onDeleteCallback == null) {
            if (position >= 0) adapter.remove(position)
        } else {
            onDeleteCallback.invoke()
        }
    }


    /**
     * convert runs on every bind, including recycled holders, so every branch below must reset
     * what a previous post may have left behind.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: DynamicInfo) {

        val userVO = item.userVo

        helper.setText(R.id.tv_nickname, userVO.nick)
                .setText(R.id.tv_age, userVO.age.toString())
                .setGone(R.id.iv_greet, userVO.uid != AuthModel.get().currentUid)
                .setBackgroundRes(R.id.tv_age, if (userVO.gender == 1) R.drawable.ic_age_man else R.drawable.ic_age_woman)

        ImageLoader.loadAvatar(mContext, userVO.avatar, helper.getView(R.id.iv_avatar))
                    ViewAdapter.headWearUrl(helper.getView(R.id.iv_head_wear), userVO.userHeadwear)

        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvLike = helper.getView<TextView>(R.id.tv_like)
        val playView = helper.getView<CommunityPlayVoiceView>(R.id.play_voice_view)
        val rvImage = helper.getView<RecyclerView>(R.id.rv_image)
        val ivOneImage = helper.getView<ImageView>(R.id.iv_one_image)
        val expandView = helper.getView<ExpandableTextView>(R.id.view_expand)
        val ftContainer = helper.getView<FlexboxLayout>(R.id.flex_box_layout)

        val likeDrawableRes = if (item.isLikeByCurrentUser) R.drawable.ic_community_like else R.drawable.ic_community_dislike

        // Example: 999 comments shows 999, and 1000 shows 999+. The like count below uses the same
        // cap.
        helper.setText(R.id.tv_comment_count, if (item.pyqCommentCount <= 999) item.pyqCommentCount.toString() else "999+")

        tvTime.text = TimeUtils.formatTime(item.createTime, true)
        tvLike.text = if (item.pyqLikeCount <= 999) item.pyqLikeCount.toString() else "999+"
        tvLike.setCompoundDrawablesWithIntrinsicBounds(likeDrawableRes, 0, 0, 0)

        // 动态文字
        if (item.text.isNullOrEmpty()) {
            expandView.visibility = View.GONE
        } else {
            expandView.visibility = View.VISIBLE
            // The flag is passed inverted: an adapter built with needExpand = true calls
            // setNeedExpend(false), and the default false passes true.
            expandView.setNeedExpend(!needExpand)
            expandView.setContent(item.text)
            expandView.setExpandOrContractClickListener { onExpandToggle(it) }
        }

        // 动态语音
        if (item.voiceUrl.isNullOrEmpty()) {
            playView.visibility = View.GONE
        } else {
            playView.setVoiceUrl(item.voiceUrl)
            playView.setVoiceTime(item.voiceSecond)
            playView.visibility = View.VISIBLE
        }

        // 话题
        val pyqTopicVoList = item.pyqTopicVO
        // Chips are cleared in both branches because a recycled holder may still carry the
        // previous post's topics.
        if (pyqTopicVoList.isNullOrEmpty()) {
            ftContainer.removeAllViews()
            ftContainer.visibility = View.GONE
        } else {
            ftContainer.removeAllViews()
            ftContainer.visibility = View.VISIBLE

            val paddingM5 = DisplayUtils.dp2px(mContext, 5f)
            val paddingM8 = DisplayUtils.dp2px(mContext, 8f)
            // Each topic becomes a TextView reading #title, with 4 dp vertical padding (8 / 2), a
            // 5 dp top margin and a 10 dp right margin (5 * 2). Tapping it opens that topic's
            // page.
            item.pyqTopicVO.forEach { topic->
                val parent = TextView(mContext)
                parent.setTextColor(Color.parseColor("#9589FF"))
                parent.setPadding(0, paddingM8 / 2, 0, paddingM8 / 2)
                parent.textSize = 10f
                parent.text = "#${topic.title}"
                parent.setOnClickListener { onTopicClick(this, topic, it) }
                val params = FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, paddingM5, paddingM5 * 2, 0)
                parent.layoutParams = params
                ftContainer.addView(parent)
            }
        }

        // 动态图片列表
        if (item.pictureUrls.isNullOrEmpty()) {
            rvImage.visibility = View.GONE
            ivOneImage.visibility = View.GONE
        } else if (item.pictureUrls.size == 1) {
            rvImage.visibility = View.GONE
            ivOneImage.visibility = View.VISIBLE
            ivOneImage.setOnClickListener { onPictureClick(this, item, it) }
            GlideApp.with(mContext)
                    .load(item.pictureUrls[0])
                    .dontTransform()
                    .dontAnimate()
                    .override(ScreenUtil.dip2px(200f))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(RoundedCorners(ScreenUtil.dip2px(6f)))
                    .placeholder(R.drawable.default_cover)
                    .into(ivOneImage)
        } else {
            rvImage.visibility = View.VISIBLE
            ivOneImage.visibility = View.GONE

            // A fresh grid adapter and layout manager are built on every bind. With three columns,
            // four pictures fill one row of three and a second row of one, and a tapped cell opens
            // the preview at its own index.
            val gridAdapter = DynamicImagesAdapter()
            rvImage.layoutManager = GridLayoutManager(mContext, 3)
            rvImage.adapter = gridAdapter
            rvImage.isFocusable = false
            // With nested scrolling off, the grid does not scroll apart from the outer list.
            rvImage.isNestedScrollingEnabled = false
            gridAdapter.setNewData(item.pictureUrls)
            gridAdapter.setOnItemClickListener { adapter, view, position -> onPictureItemClick(this, item, adapter, view, position) }

            // The touch forwarding is installed only when needExpand is false, and a listener set
            // on an earlier bind is not cleared here.
            if (!needExpand) {
                rvImage.setOnTouchListener { view, event -> onItemTouch(helper, view, event) }
            }
        }

        // tv_space is shown on every row whose adapterPosition is before the last and gone on the
        // last one; with itemCount 5, position 4 hides it.
        helper.addOnClickListener(R.id.tv_like, R.id.iv_more, R.id.iv_avatar, R.id.iv_greet)
                .setGone(R.id.tv_space, helper.adapterPosition < itemCount - 1)
    }
}
