/*
 * Runs a record, listen and save cycle for a voice clip of up to 60 seconds, driven by a
 * four-state status field. Taps on the record button move the view from idle to recording, which
 * starts the AudioRecorder and a 100 ms tick timer. Further taps ask the recorder to complete,
 * play a finished recording through the shared AudioPlayerManager, or stop that playback. Recorder
 * callbacks either leave the view in the recorded state or, on cancel or failure, reset it. The
 * tick timer sets recordedMillis and audioSecond, which enforce the one-second minimum and start
 * the playback countdown. Saving hides the view and runs the callback given to
 * setOnSaveVoiceClick, which must be set first.
 */
package com.minevo.doudou.community

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.coorchice.library.SuperTextView
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.minevo.doudou.R
import com.minevo.doudou.community.audio.AudioPlayerManager
import com.minevo.doudou.community.audio.PlaybackListener
import com.minevo.doudou.community.audio.PlayerListeners
import com.minevo.xchat_android_library.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
        IAudioRecordCallback, PlaybackListener {
    private val audioRecorder: AudioRecorder
    private var audioFile: File? = null
    /**
     * Milliseconds recorded so far, counted in steps of 100 ms, and the starting point of the
     * countdown in onPlaying.
     */
    private var recordedMillis: Int = 0
    /**
     * Whole seconds recorded, rounded down, so 1900 ms gives 1.
     */
    var audioSecond: Int = 0
        private set
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    // 0: idle, 1: recording, 2: recorded, 3: playing back
    private var status: Int = 0
    /**
     * Drives both the progress circle and the time text while recording, and is disposed on
     * success and on reset.
     */
    private var timerDisposable: Disposable? = null
    /**
     * lateinit, so onSaveClick throws if setOnSaveVoiceClick was never called.
     */
    private lateinit var onSaveVoiceClick: () -> Unit

    val audioPath: String?
        get() = audioFile?.path

    /**
     * Returns to idle: drops the file reference, stops the timer and any playback, and restores
     * the first icon, texts, hidden buttons and empty progress. Delete, record cancel and record
     * failure all call it.
     */
    fun reset() {
        audioFile = null
        timerDisposable?.dispose()
        status = 0
        AudioPlayerManager.stop()
        findViewById<ImageButton>(R.id.ibRecord).setImageResource(R.drawable.ic_community_record)
        findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
        findViewById<ImageView>(R.id.ivSave).visibility = View.GONE
        findViewById<CircleBarView>(R.id.circleBar).setProgressNum(0f)
        // The maximum of 600 matches the timer's 600 ticks of 100 ms, so a 60 s recording fills
        // the circle.
        findViewById<CircleBarView>(R.id.circleBar).setMaxNum(600f)
        findViewById<SuperTextView>(R.id.tvRecordTime).text = "00:00"
        findViewById<TextView>(R.id.tvRecordTips).text = "录制一段1-60s的录音"
        findViewById<TextView>(R.id.tvRecordStatus).text = "点击录音"
        audioSecond = 0
        recordedMillis = 0
    }

    fun setOnSaveVoiceClick(onSaveVoiceClick: () -> Unit) {
        this.onSaveVoiceClick = onSaveVoiceClick
    }

    /**
     * Returns to the recorded state, so the next tap plays the clip again, and leaves the delete
     * and save buttons as they are.
     */
    override fun onCompletion() {
        status = 2
        findViewById<TextView>(R.id.tvRecordStatus).text = "录音完成"
        findViewById<TextView>(R.id.tvRecordTips).text = "点击播放"
        findViewById<ImageButton>(R.id.ibRecord).setImageResource(R.drawable.ic_community_play_record)
    }

    override fun onError(info: String?) {
        PlayerListeners.notifyError(this, info)
    }

    override fun onInterrupt() {
        onCompletion()
    }

    override fun onPlaying(date: Long) {
        // Takes date as milliseconds and counts down from the recorded length, so for 5000 ms a
        // date of 2000 shows 00:03.
        findViewById<SuperTextView>(R.id.tvRecordTime).text = timeFormat.format(recordedMillis - date)
    }

    override fun onPrepared() {
        PlayerListeners.notifyPrepared(this)
    }

    /**
     * Shows a too-short notice and resets, and the record button asks to cancel whenever less than
     * 1000 ms was recorded.
     */
    override fun onRecordCancel() {
        ToastUtils.showToast("语音过短，请重新录制")
        reset()
    }

    override fun onRecordFail() {
        ToastUtils.showToast("录音失败,请检查是否授予必要权限或者正在麦上")
        reset()
    }

    /**
     * Left empty, because updateRecordTime completes the recording itself at tick 600, which
     * matches the 60 s limit given to the recorder.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {

    }

    override fun onRecordReady() {

    }

    override fun onRecordStart(file: File?, type: RecordType?) {

    }

    /**
     * Stores the file for audioPath and playback, and stops the tick timer so recordedMillis keeps
     * the final length for the countdown.
     */
    override fun onRecordSuccess(path: File?, fileSizeInBytes: Long, audioType: RecordType?) {
        audioFile = path
        status = 2
        timerDisposable?.dispose()
        findViewById<TextView>(R.id.tvRecordStatus).text = "录音完成"
        findViewById<TextView>(R.id.tvRecordTips).text = "点击播放"
        findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivSave).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.ibRecord).setImageResource(R.drawable.ic_community_play_record)
    }

    companion object {

    }

    private fun onDeleteClick(view: View) {
        reset()
    }

    private fun onRecordButtonClick(view: View) {
        when (status) {
            0 -> {
                // The status changes before recording starts, so the next tap goes to the complete
                // branch.
                status = 1
                audioRecorder.startRecord()
                timerDisposable?.dispose()
                findViewById<TextView>(R.id.tvRecordStatus).text = "录音中"
                findViewById<TextView>(R.id.tvRecordTips).text = "点击完成录音"
                // Ticks 1 to 600, the first after 1 ms and then one every 100 ms, which is at most
                // 60 s.
                timerDisposable = Observable.intervalRange(1, 600, 1, 100,
                        TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { updateRecordTime(it) }
                findViewById<ImageButton>(R.id.ibRecord).setImageResource(R.drawable.ic_community_end_record)
            }
            1 -> {
                // Recordings shorter than one second are cancelled
                val cancel = recordedMillis < 1000
                // Tick 9 gives 900 ms and cancels, while tick 10 gives 1000 ms and keeps the clip.
                // The status stays 1 until a recorder callback changes it.
                audioRecorder.completeRecord(cancel)
            }
            2 -> {
                status = 3
                findViewById<TextView>(R.id.tvRecordStatus).text = "录音完成"
                findViewById<TextView>(R.id.tvRecordTips).text = "试听中"
                // The listener is set before start, so playing and completion callbacks reach this
                // view. A null audioFile passes a null path.
                AudioPlayerManager.setDataSource(audioFile?.path)
                AudioPlayerManager.setListener(this@RecordView)
                AudioPlayerManager.start()
                findViewById<ImageButton>(R.id.ibRecord).setImageResource(R.drawable.ic_community_end_record)
            }
            3 -> {
                // The status stays 3 here, and only onCompletion or onInterrupt moves it back to
                // 2.
                AudioPlayerManager.stop()
            }
        }

    }

    private fun onSaveClick(view: View) {
        // The view is hidden before the callback runs.
        visibility = View.GONE
        onSaveVoiceClick()
    }

    private fun updateRecordTime(time: Long) {
        findViewById<CircleBarView>(R.id.circleBar).setProgressNum(time.toFloat())
        // time is the tick count, so tick 25 gives 2500 ms, shown as 00:02, with audioSecond 2.
        recordedMillis = time.toInt() * 100
        findViewById<SuperTextView>(R.id.tvRecordTime).text = timeFormat.format(recordedMillis)
        audioSecond = recordedMillis / 1000
        // Tick 600 is the last one emitted, so at 60 s the recording is completed and kept, not
        // cancelled.
        if (time == 600L) {
            audioRecorder.completeRecord(false)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_community_record, this, true)
        // Records AAC with a 60 s limit and reports to this view.
        audioRecorder = AudioRecorder(context, RecordType.AAC, 60, this)
        findViewById<CircleBarView>(R.id.circleBar).setMaxNum(600f)
        findViewById<ImageButton>(R.id.ibRecord).setOnClickListener {
            onRecordButtonClick(
                    it
            )
        }
        findViewById<ImageView>(R.id.ivSave).setOnClickListener {
            onSaveClick(
                    it
            )
        }
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            onDeleteClick(
                    it
            )
        }
    }
}
