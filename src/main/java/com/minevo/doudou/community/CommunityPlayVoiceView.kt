/*
 * Shows a tappable voice clip that plays through the shared AudioPlayerManager, animating an icon
 * and counting the shown time down while it plays. A click either stops playback, or stops
 * whatever the shared player was doing, makes this view its listener and starts voiceUrl. The end
 * of playback, an interruption and a detach while playing all go through onCompletion, which
 * restores the play icon, the first animation frame and the full duration text. Call setVoiceTime
 * and setVoiceUrl before the first click, because the countdown and the data source read those
 * fields. Error, playing and prepared callbacks are forwarded to PlayerListeners.
 */
package com.minevo.doudou.community

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.minevo.doudou.R
import com.minevo.doudou.community.audio.AudioPlayerManager
import com.minevo.doudou.community.audio.PlaybackListener
import com.minevo.doudou.community.audio.PlayerListeners
import com.minevo.xchat_android_core.statistic.StatUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CommunityPlayVoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                       defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), PlaybackListener {
    /**
     * Taken from the ivPlayAnim image in init, and the cast fails if that drawable is not an
     * AnimationDrawable.
     */
    private val voiceAnimation: AnimationDrawable
    /**
     * Formats milliseconds as minutes and seconds, and UTC keeps the local offset out of the
     * result, so 75000 shows 01:15.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private var voiceUrl: String? = null
    private var voiceTime = 0
    private var timerDisposable: Disposable? = null
    /**
     * Set when a click starts playback and cleared in onCompletion, and it decides whether the
     * next click stops or starts.
     */
    private var playing = false
    private fun onPlayClick(view: View) {
        StatUtil.onEvent("dongtai_playstopvoice", "动态项_播放/停止音频")

        if (playing) {
            AudioPlayerManager.stop()
            AudioPlayerManager.setListener(null)
        } else {
            // Stopping first halts any clip another view started on the shared player before this
            // view takes over as listener.
            AudioPlayerManager.stop()
            AudioPlayerManager.setListener(this)
            AudioPlayerManager.setDataSource(voiceUrl)
            AudioPlayerManager.start()
            findViewById<ImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_community_stop)
            voiceAnimation.start()
            playing = true
            // Any earlier countdown is dropped first, and the new one emits ticks 1 to 600, the
            // first after 1000 ms and then one every 100 ms.
            timerDisposable?.dispose()
            // Shows the remaining time, counting down in 100 ms steps
            timerDisposable = Observable.intervalRange(1, 600, 1000, 100,
                    TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each tick is 100 ms, so for voiceTime 5, tick 10 shows 00:04. Once the
                        // ticks pass the clip length, the absolute value makes the text count up
                        // again, so tick 60 shows 00:01.
                        findViewById<TextView>(R.id.tvTime).text = timeFormat.format(Math.abs(voiceTime * 1000 - it * 100))
                    }
        }
    }

    /**
     * Frame 0 and the full duration restore the idle look, and disposing the timer ends the
     * countdown.
     */
    override fun onCompletion() {
        playing = false
        findViewById<ImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_community_play)
        voiceAnimation.selectDrawable(0)
        findViewById<TextView>(R.id.tvTime).text = timeFormat.format(voiceTime * 1000)
        voiceAnimation.stop()
        timerDisposable?.dispose()
    }

    /**
     * If this view is playing when it leaves the window, stops its playback, clears the shared
     * player's listener and ends the countdown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (playing) {
            AudioPlayerManager.stop()
            AudioPlayerManager.setListener(null)
            onCompletion()
        }
    }

    override fun onError(info: String?) {
        // Only forwards the error, so playing stays true and the stop icon stays shown.
        PlayerListeners.notifyError(this, info)
    }

    override fun onInterrupt() {
        onCompletion()
    }

    override fun onPlaying(date: Long) {
        PlayerListeners.notifyPlaying(this, date)
    }

    override fun onPrepared() {
        PlayerListeners.notifyPrepared(this)
    }

    fun setVoiceTime(seconds: Int) {
        voiceTime = seconds
        // Also resets the shown time to the full length.
        findViewById<TextView>(R.id.tvTime).text = timeFormat.format(seconds * 1000)
    }

    fun setVoiceUrl(url: String?) {
        voiceUrl = url
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_community_play_voice, this, true)
        voiceAnimation = findViewById<ImageView>(R.id.ivPlayAnim).drawable as AnimationDrawable
        setOnClickListener {
            onPlayClick(it)
        }
    }
}
