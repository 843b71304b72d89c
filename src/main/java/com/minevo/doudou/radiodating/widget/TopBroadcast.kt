/*
 * A top banner that shows one broadcast message with avatar, nickname, emoji-rendered text and two
 * one-second countdowns. bindMessage fills the views and restarts both timers. The display
 * countdown hides the banner when it finishes, while the protect countdown only updates its own
 * label. The banner starts hidden and appears only when a bind carries a positive display time.
 * Taps on the banner or the avatar go to the listener's confirm and cancel callbacks, and both
 * timers are cancelled on detach.
 */
package com.minevo.doudou.radiodating.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.minevo.doudou.R
import com.minevo.doudou.common.widget.CircleImageView
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage
import com.minevo.xchat_android_library.utils.TimeUtils

class TopBroadcast(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Both timers are kept so that a new bind can cancel the running countdown before starting
     * another.
     */
    private var protectTimer: CountDownTimer? = null
    private var secondTimer: CountDownTimer? = null

    private var clickListener: DialogActionListener? = null

    init {
        inflate(context, R.layout.layout_top_broadcast, this)
        visibility = View.GONE
        findViewById<RelativeLayout>(R.id.root_top_broadcast).setOnClickListener {
            //广播点击
            clickListener?.onConfirm()
        }
        findViewById<CircleImageView>(R.id.top_broadcast_avatar).setOnClickListener {
            //头像点击
            clickListener?.onCancel()
        }
    }

    /**
     * 设置消息，并开始保护时间和显示时间的倒计时
     */
    fun bindMessage(message: BroadCastMessage): TopBroadcast {
        // With an empty avatar nothing is loaded, so the image from an earlier bind stays.
        if (!TextUtils.isEmpty(message.avatar)) {
            ImageLoader.loadCircle(context, message.avatar, findViewById<CircleImageView>(R.id.top_broadcast_avatar), R.drawable.default_cover)
        }
        findViewById<TextView>(R.id.message_item_nickname).text = message.nick

        // Every space character is stripped before emoticon codes are turned into images.
        val text = message.text.replace(" ".toRegex(), "")
        val spannableString = MoonUtil.replaceEmoticons(context, text,0.4f, 0)

        findViewById<TextView>(R.id.tv_content).text =
            spannableString
        // For example, protectSecond 30 gives a 30000 ms countdown that relabels the view each
        // second.
        if (message.protectSecond > 0) {
            findViewById<TextView>(R.id.tv_protect_second).visibility = View.VISIBLE
            protectTimer?.cancel()
            protectTimer = null
            protectTimer = object :
                CountDownTimer(message.protectSecond * 1000.toLong(), 1000.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tv_protect_second).text =
                        TimeUtils.formatCountdown(millisUntilFinished)
                }

                // Nothing happens at the end, so the label keeps its last ticked text.
                override fun onFinish() {

                }
            }
            protectTimer?.start()
        } else {
            // With no protect time, any countdown left from an earlier message stops and its label
            // is hidden.
            protectTimer?.cancel()
            protectTimer = null
            findViewById<TextView>(R.id.tv_protect_second).visibility = View.GONE
        }

        // For example, second 10 shows the banner for about ten seconds and then onFinish hides
        // it.
        if (message.second > 0) {
            visibility = View.VISIBLE
            secondTimer?.cancel()
            secondTimer = null
            secondTimer = object : CountDownTimer(message.second * 1000.toLong(), 1000.toLong()) {
                override fun onFinish() {
                    visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tv_top_second).text =
                        TimeUtils.formatCountdown(millisUntilFinished)
                }
            }
            secondTimer?.start()
        } else {
            // A non-positive display time hides the banner at once.
            visibility = View.GONE
        }
        // Returns itself so callers can chain binding with other calls.
        return this
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the timers from ticking into a view that is no longer on screen.
        protectTimer?.cancel()
        secondTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setClickListener(clickListener: DialogActionListener) {
        this.clickListener = clickListener
    }
}
