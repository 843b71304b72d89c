/*
 * Collects a post's text, its pictures or one saved voice recording, and its topics, then uploads
 * the files and submits the post. Pictures arrive from the Matisse picker and topics from
 * AddTopicActivity, both through onActivityResult. The voice comes from RecordView when its save
 * button calls voiceSaved. The pictures, topics, voicePath and voiceSecond fields are shared by
 * these steps, and publish reads them at the end. Pictures and voice are kept exclusive: each
 * entry point refuses when the other is already set.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.common.widget.dialog.CommonDialog
import com.minevo.doudou.community.CommunityPlayVoiceView
import com.minevo.doudou.community.GlideMatisseEngine
import com.minevo.doudou.community.RecordView
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.webview.CommonWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.file.FileModel
import com.minevo.xchat_android_core.user.UserModel
import com.minevo.xchat_android_library.utils.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable

/**
 * Posts a dynamic: a text with up to nine pictures, or a voice recording, and optional topics.
 * The files go to the upload service first; their addresses are then sent with the text.
 */
class ReleaseDynamicActivity : BaseActivity() {

    /**
     * The two request codes tell apart the picker and topic results in onActivityResult.
     * EXTRA_TOPIC names the topic both in the start intent and in the topic page's result.
     */
    companion object {
        private const val MAX_PICTURES = 9
        private const val REQUEST_PICTURES = 101
        private const val REQUEST_TOPIC = 102
        private const val EXTRA_TOPIC = "extraTopic"

        @JvmStatic
        fun start(context: Context) {
            start(context, null)
        }

        @JvmStatic
        fun start(context: Context, topic: DynamicTopic?) {
            val intent = Intent(context, ReleaseDynamicActivity::class.java)
            // A null topic adds no extra, so onCreate starts with an empty topic list.
            topic?.let { intent.putExtra(EXTRA_TOPIC, it as Serializable) }
            context.startActivity(intent)
        }

        /**
         * Opens the editor for a certified user; others are offered the real-name page first.
         */
        @JvmStatic
        fun startWithCertifyCheck(context: Context) {
            // An uncertified user gets a dialog instead of the editor; the editor itself checks
            // again in publish.
            if (isCertified()) {
                start(context)
            } else {
                CommonDialog(context).showOkCancelDialog("发布动态需要先完成实名认证", "去认证", "取消",
                        true, ReleaseCameraPermissionCallback(context))
            }
        }

        /**
         * A missing cached login user counts as not certified, because null == true is false.
         */
        private fun isCertified(): Boolean = UserModel.get().cacheLoginUserInfo?.isCertified == true

        /** The real-name page, from the dialog shown before the editor opens. */
        fun launchRealNameWebFromDialog(context: Context) {
            CommonWebViewActivity.start(context, UriProvider.getMengshengRealNamePage())
        }

        /** The real-name page, from the prompt shown when an uncertified user publishes. */
        fun launchRealNameWebFromPrompt(context: Context) {
            CommonWebViewActivity.start(context, UriProvider.getMengshengRealNamePage())
        }

        /** Keeps the recording: shows it as the post's voice and closes the recorder. */
        @JvmStatic
        fun voiceSaved(activity: ReleaseDynamicActivity) {
            // If the recorder holds no audio path, showSavedVoice returns and nothing changes.
            activity.showSavedVoice()
        }

        /** Leaves the editor without posting. */
        @JvmStatic
        fun onQuit(activity: ReleaseDynamicActivity) {
            activity.finish()
        }
    }

    private lateinit var contentEdit: EditText
    private lateinit var pictureLayout: LinearLayout
    private lateinit var recordView: RecordView
    private lateinit var playVoiceView: CommunityPlayVoiceView
    private lateinit var topicText: TextView

    /**
     * Local file paths in pick order; publish uploads them in this same order.
     */
    private val pictures = ArrayList<String>()
    private val topics = ArrayList<DynamicTopic>()
    /**
     * Non-null only after a recording was saved; it blocks picture picking and counts as content
     * when publishing.
     */
    private var voicePath: String? = null
    private var voiceSecond = 0
    /**
     * Set while an upload and submit are running, so repeated taps on publish do nothing; only a
     * failure clears it, since success finishes the activity.
     */
    private var publishing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_dynamic)
        contentEdit = findViewById(R.id.et_content)
        pictureLayout = findViewById(R.id.ll_pictures)
        recordView = findViewById(R.id.record_view)
        playVoiceView = findViewById(R.id.play_voice_view)
        topicText = findViewById(R.id.tv_topic)

        (intent.getSerializableExtra(EXTRA_TOPIC) as? DynamicTopic)?.let { topics.add(it) }
        // Shows either the placeholder or the topic passed in through the start intent.
        showTopics()

        // Cancel takes the same path as the back key, so unsaved work is confirmed first.
        findViewById<View>(R.id.tv_cancel).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_publish).setOnClickListener { publish() }
        findViewById<View>(R.id.iv_add_picture).setOnClickListener { pickPictures() }
        findViewById<View>(R.id.iv_add_voice).setOnClickListener { showRecorder() }
        findViewById<View>(R.id.iv_delete_voice).setOnClickListener { deleteVoice() }
        topicText.setOnClickListener {
            // Passes the ids of the topics already chosen; the chosen topic comes back under
            // REQUEST_TOPIC.
            AddTopicActivity.start(this, ArrayList(topics.map { it.id }), REQUEST_TOPIC)
        }
        recordView.setOnSaveVoiceClick { voiceSaved(this) }
        recordView.visibility = View.GONE
        playVoiceView.visibility = View.GONE
        findViewById<View>(R.id.iv_delete_voice).visibility = View.GONE
    }

    private fun showRecorder() {
        // Recording is refused while any picture is chosen.
        if (pictures.isNotEmpty()) {
            toast("图片和语音不能同时发布")
            return
        }
        // Any earlier recording left in the recorder is discarded first.
        recordView.reset()
        recordView.visibility = View.VISIBLE
    }

    private fun showSavedVoice() {
        // Nothing is recorded yet, so the recorder stays open.
        val path = recordView.audioPath ?: return
        voicePath = path
        voiceSecond = recordView.audioSecond
        recordView.visibility = View.GONE
        playVoiceView.setVoiceUrl(path)
        playVoiceView.setVoiceTime(voiceSecond)
        playVoiceView.visibility = View.VISIBLE
        findViewById<View>(R.id.iv_delete_voice).visibility = View.VISIBLE
    }

    private fun deleteVoice() {
        voicePath = null
        voiceSecond = 0
        recordView.reset()
        playVoiceView.visibility = View.GONE
        findViewById<View>(R.id.iv_delete_voice).visibility = View.GONE
    }

    private fun pickPictures() {
        if (voicePath != null) {
            toast("图片和语音不能同时发布")
            return
        }
        // The limit is reached, e.g. with 9 pictures already chosen.
        if (pictures.size >= MAX_PICTURES) {
            toast("最多选择${MAX_PICTURES}张图片")
            return
        }
        // Only the remaining slots can be picked. For example, with 4 chosen, up to 5 more.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(MAX_PICTURES - pictures.size)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideMatisseEngine())
                .forResult(REQUEST_PICTURES)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or page, or one with no data, leaves the state unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_PICTURES) {
            // New paths are appended after the existing ones; a path picked again is stored again.
            Matisse.obtainPathResult(data)?.let { pictures.addAll(it) }
            showPictures()
        } else if (requestCode == REQUEST_TOPIC) {
            (data.getSerializableExtra(EXTRA_TOPIC) as? DynamicTopic)?.let { topics.add(it) }
            showTopics()
        }
    }

    private fun showPictures() {
        // The add button stays the last child; pictures go before it.
        while (pictureLayout.childCount > 1) {
            // Clears the old thumbnails from the front, keeping only the trailing add button.
            pictureLayout.removeViewAt(0)
        }
        // 80 dp in pixels. For example, density 3 gives 240 px, and the margin below is 24 px.
        val size = (80 * resources.displayMetrics.density).toInt()
        for (path in pictures) {
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = LinearLayout.LayoutParams(size, size)
            lp.rightMargin = size / 10
            // A tap removes the picture.
            imageView.setOnClickListener {
                // Removes the first equal path, then rebuilds the whole row.
                pictures.remove(path)
                showPictures()
            }
            // Inserting at childCount - 1 places each thumbnail just before the add button.
            pictureLayout.addView(imageView, pictureLayout.childCount - 1, lp)
            ImageLoader.loadUrl(this, path, imageView)
        }
        // The add button hides once 9 pictures are chosen and returns after one is removed.
        findViewById<View>(R.id.iv_add_picture).visibility =
                if (pictures.size >= MAX_PICTURES) View.GONE else View.VISIBLE
    }

    private fun showTopics() {
        // For example, topics titled a and b show as "#a #b".
        topicText.text = if (topics.isEmpty()) "#添加话题" else topics.joinToString(" ") { "#" + it.title }
    }

    @SuppressLint("CheckResult")
    private fun publish() {
        // Whitespace-only text counts as empty here.
        val text = contentEdit.text.toString().trim()
        // The post needs at least one of text, pictures or voice.
        if (TextUtils.isEmpty(text) && pictures.isEmpty() && voicePath == null) {
            toast("说点什么吧")
            return
        }
        // Certification is checked only after the content check has passed.
        if (!isCertified()) {
            CommonDialog(this).showOkCancelDialog("发布动态需要先完成实名认证", "去认证", "取消",
                    true, ReleaseStoragePermissionCallback(this))
            return
        }
        if (publishing) {
            return
        }
        publishing = true
        getDialogManager().showProgressDialogWithMessage(this, "发布中...")
        // One upload result wrapped as a one-item list, or an empty list when there is no voice.
        val voiceUpload: Observable<List<String>> = voicePath?.let { path ->
            FileModel.get().uploadFile(path).map { listOf(it) }.toObservable()
        } ?: Observable.just(emptyList())
        // Uploads a copy of the list one file at a time, so results keep the pick order. No
        // pictures gives an empty list.
        val pictureUpload: Observable<List<String>> = Observable.fromIterable(ArrayList(pictures))
                .concatMapSingle { FileModel.get().uploadFile(it) }
                .toList()
                .toObservable()
        // The voice is uploaded before the pictures, then the post is sent. Empty parts go as
        // null: a voice-only post sends the voice URL and its seconds, with null pictures. Any
        // failed upload skips the submit and goes to the error handler.
        voiceUpload.flatMap { voiceUrls ->
            pictureUpload.flatMapSingle { pictureUrls ->
                CommunityModel.releaseDynamic(text,
                        voiceUrls.firstOrNull(),
                        if (voiceUrls.isEmpty()) null else voiceSecond,
                        if (pictureUrls.isEmpty()) null else pictureUrls,
                        if (topics.isEmpty()) null else topics.map { it.id })
            }
        }
                .compose(bindToLifecycle())
                .subscribe({
                    // Success closes the editor; publishing stays true because the activity is
                    // finishing.
                    getDialogManager().dismissDialog()
                    ToastUtils.showToast("发布成功")
                    finish()
                }, {
                    // Clearing the flag lets the user tap publish again after a failure.
                    publishing = false
                    getDialogManager().dismissDialog()
                    ToastUtils.showToast(it.message)
                })
    }

    override fun onBackPressed() {
        // A recording not saved yet is offered for keeping first.
        if (recordView.visibility == View.VISIBLE && recordView.audioPath != null) {
            // The dialog asks whether to keep the recording, and the recorder is hidden whichever
            // way it is answered.
            getDialogManager().showOkCancelDialog("是否保存这段录音？", "保存", "不保存",
                    true, ReleaseDynamicCancelCallback(this))
            recordView.visibility = View.GONE
            return
        }
        // Checks untrimmed text, so spaces alone count as edited; topics alone do not.
        val edited = contentEdit.text.isNotEmpty() || pictures.isNotEmpty() || voicePath != null
        if (!edited) {
            // Nothing entered, so the screen closes without asking.
            super.onBackPressed()
            return
        }
        // Leaving with edits asks for confirmation first.
        getDialogManager().showOkCancelDialog("退出后编辑的内容将不保存，确定退出？", "退出", "取消",
                true, ReleaseDynamicOkCallback(this))
    }
}
