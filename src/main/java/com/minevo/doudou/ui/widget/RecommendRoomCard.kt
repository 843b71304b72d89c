/*
 * Card that slides in from above with a recommended user's avatar, nick and welcome text, shows a
 * seconds countdown, and slides out when the countdown ends or the close icon is tapped.
 * showRecommend stores the RecommendRoom, binds the views, plays the enter animation and starts
 * the timer. The next button reads that stored item to choose between opening a voice room and
 * opening a private chat. The timer is built once in the constructor and reused on every show.
 */
package com.minevo.doudou.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.taobao.windvane.util.DPUtil
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.common.widget.CircleImageView
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity
import com.minevo.xchat_android_core.home.bean.RecommendRoom
import com.minevo.xchat_android_core.statistic.StatUtil

/**
 * 推荐房间的卡片
 */
class RecommendRoomCard : FrameLayout {

    private val closeView: View
    private val countDownView: TextView
    private val userHeadView: CircleImageView
    private val userNickView: TextView
    private val welcomeView: TextView
    private val nextButton: View
    private val countDownTimer: CountDownTimer
    /**
     * Stays null until showRecommend runs; while null, the next button only hides the card.
     */
    private var recommendRoom: RecommendRoom? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_recommend_card, this)
        closeView = findViewById(R.id.iv_close_card)
        countDownView = findViewById(R.id.tv_count_down)
        userHeadView = findViewById(R.id.iv_user_head)
        userNickView = findViewById(R.id.tv_user_nick)
        welcomeView = findViewById(R.id.tv_welcome)
        nextButton = findViewById(R.id.btn_next)

        // Cancels the timer before dismissing, so onFinish cannot call dismiss a second time and
        // log the close event again.
        closeView.setOnClickListener {
            countDownTimer.cancel()
            dismiss()
        }

        nextButton.setOnClickListener {
            visibility = View.INVISIBLE
            recommendRoom?.let {
                // jumpType 0 enters the room through AVRoomActivity, and 1 opens a P2P chat keyed
                // by userId as a string. Any other value just leaves the card hidden.
                when (it.jumpType) {
                    0 -> {
                        StatUtil.onEvent("home_intomatchwindow", "进入匹配房间")
                        AVRoomActivity.startRoomFrom(context, it.roomUid, 2, it.nick, it.userId)
                    }
                    1 -> {
                        NimP2PMessageActivity.start(this@RecommendRoomCard.context,
                            it.userId.toString())
                    }
                    else -> { }
                }
            }
        }

        // Lasts 5400 ms with 1000 ms ticks. Integer division means the first tick shows "5S",
        // followed by 4, 3 and so on.
        countDownTimer = object : CountDownTimer(5400, 1000) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // For example, 3400 ms remaining gives 3400 / 1000 = 3, so the label reads "3S".
                countDownView.text = (millisUntilFinished / 1000).toString() + "S"
            }
        }

    }

    /**
     * Logs the close event on every call, including timer expiry. The card then moves up by its
     * height plus 44dp over 300 ms, speeding up as it goes.
     */
    fun dismiss() {
        StatUtil.onEvent("home_closematchwindow", "关闭匹配弹窗")

        visibility = View.INVISIBLE
        val translateAnimation = TranslateAnimation(
            0f, 0f, 0f, (-height - DPUtil.dip2px(44f)).toFloat()
        )
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateInterpolator()
        startAnimation(translateAnimation)
    }

    /**
     * Starts 44dp beyond the card's own height above its resting spot and decelerates into place.
     * If the view has not been laid out yet, height is 0 and the offset is only 44dp.
     */
    fun showRecommend(recommend: RecommendRoom) {
        recommendRoom = recommend
        ImageLoader.loadAvatar(context, recommend.avatar, userHeadView)
        userNickView.text = recommend.nick
        welcomeView.text = recommend.text
        visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
            0f, 0f, (-height - DPUtil.dip2px(44f)).toFloat(), 0f
        )
        translateAnimation.duration = 300
        translateAnimation.interpolator = DecelerateInterpolator()
        startAnimation(translateAnimation)

        countDownTimer.start()
    }

}
