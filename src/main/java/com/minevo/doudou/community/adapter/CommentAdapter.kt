/*
 * Binds each comment to a row showing author details, time, a like counter and text with
 * emoticons. Like and avatar taps registered in convert reach the child-click listener set up in
 * init, which opens a profile or sends a like and updates the bean before rebinding the row. For
 * replies, the target's nickname becomes a bold tappable span. A touch listener sends a lifted
 * finger to that span, or anywhere else to the item-click listener.
 */
package com.minevo.doudou.community.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.minevo.doudou.R
import com.minevo.doudou.UserProfileLauncher
import com.minevo.doudou.bindadapter.ViewAdapter
import com.minevo.doudou.community.BoldClickableSpan
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.community.CommentBean
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.TimeUtils

class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_dynamic_comment) {

    init {
        // Receives only the views passed to addOnClickListener in convert, and looks up the bean
        // by position.
        setOnItemChildClickListener { adapter, view, position ->
            val commentBean = adapter.getItem(position) as? CommentBean
            if (commentBean != null) {
                when (view.id) {
                    R.id.iv_avatar -> {
                        UserProfileLauncher.openUserProfile(mContext, commentBean.commentUserId)
                        StatUtil.onEvent("comment_user", "评论_点击用户头像")
                    }
                    R.id.tv_like -> {
                        if (!ActionThrottle.isRepeatWithin(1000L)) {
                            // The request's outcome is not awaited. The bean is marked liked and
                            // its count raised at once, so the rebound row shows the filled icon
                            // and a disabled button.
                            CommunityModel.likeComment(commentBean.id).subscribe()
                            commentBean.isCurrentUserLike = true
                            commentBean.likeCount += 1
                            refreshNotifyItemChanged(position)
                            StatUtil.onEvent("comment_like", "评论_点赞")
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        // A gender of 1 selects the male age badge; any other value selects the female one.
        val user = item.userVo
        // 用户信息
        helper.setText(R.id.tv_nickname, user.nick)
                .setText(R.id.tv_age, user.age.toString() + "")
                .setBackgroundRes(R.id.tv_age, if (user.gender == 1) R.drawable.ic_age_man
                else R.drawable.ic_age_woman)
        ImageLoader.loadAvatar(mContext, user.avatar, helper.getView(R.id.iv_avatar))
        ViewAdapter.headWearUrl(helper.getView(R.id.iv_head_wear), user.userHeadwear)

        // 时间与点赞
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvLike = helper.getView<TextView>(R.id.tv_like)
        val drawableId: Int = if (item.isCurrentUserLike) {
            R.drawable.ic_community_like
        } else {
            R.drawable.ic_community_dislike
        }
        val tvReply = helper.getView<TextView>(com.mango.yinbaoplay.R.id.tv_content)
        tvTime.text = TimeUtils.formatTime(item.createTime, true)
        // Counts above 999 are capped for display: 1500 shows 999+, while 999 shows 999.
        tvLike.text = if (item.likeCount > 999) "999+" else item.likeCount.toString() + ""
        tvLike.isEnabled = !item.isCurrentUserLike
        tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)

        // Without this, the init listener never hears about like or avatar taps.
        helper.addOnClickListener(R.id.tv_like, R.id.iv_avatar)

        // 评论内容
        if (item.referenceUserNick.isNullOrEmpty()) {
            val commentSpanned = MoonUtil.replaceEmoticons(mContext, item.textComment, 0.5f, 0)
            tvReply.text = commentSpanned

        } else {
            // For nick Tom the text is 回复 @Tom: hi. The span starts at the @ (index 3), which the
            // prefix never contains, and ends before index 8, so it covers @Tom: with its colon.
            val commentSpanned =
                    MoonUtil.replaceEmoticons(mContext, "回复 @${item.referenceUserNick}: ${item.textComment}", 0.5f, 0)
            tvReply.movementMethod = LinkMovementMethod.getInstance()
            // 被回复用户的昵称可点击，跳转到其资料页
            commentSpanned.setSpan(BoldClickableSpan { UserProfileLauncher.openUserProfile(mContext, item.referenceUserId) },
                    "回复 @${item.referenceUserNick}: ${item.textComment}".indexOf("@"),
                    "回复 @${item.referenceUserNick}: ".length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvReply.text = commentSpanned

            // 设置触摸监听逻辑
            tvReply.setOnTouchListener { _, event: MotionEvent ->
                val action = event.action
                // Only a lift is acted on. Because the listener returns true for every event, the
                // TextView's own touch handling, LinkMovementMethod included, never runs.
                if (tvReply.text is SpannableString && action == MotionEvent.ACTION_UP) {
                    val x = event.x
                    val y = event.y
                    val layout = tvReply.layout

                    // Moves the touch point from view coordinates into the text layout's
                    // coordinates by removing padding and adding scroll.
                    val touchX = x - tvReply.totalPaddingLeft + tvReply.scrollX
                    val touchY = y - tvReply.totalPaddingTop + tvReply.scrollY
                    val line = layout.getLineForVertical(touchY.toInt())
                    val off = layout.getOffsetForHorizontal(line, touchX)
                    //获取点击位置的ClickableSpan
                    val spans = (tvReply.text as SpannableString).getSpans(off, off, ClickableSpan::class.java)
                    // Only the first span at the touched character fires; a tap anywhere else is
                    // forwarded as a row click.
                    if (spans.isNotEmpty()) {
                        spans[0].onClick(tvReply)
                    } else {
                        // Subtracting the header count turns the holder's layout position into the
                        // data index the listener expects.
                        onItemClickListener.onItemClick(this,
                            helper.itemView, helper.layoutPosition - headerLayoutCount)
                    }
                }
                true
            }
        }
    }
}
