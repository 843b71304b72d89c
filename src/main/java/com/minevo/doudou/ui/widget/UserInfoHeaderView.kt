/*
 * Header view built entirely in init from one UserInfo: it inflates the layout and fills avatar,
 * nick, description, age with a gender badge, and up to five private album photos. Tapping the
 * whole header opens UserInfoActivity for the user's uid, while tapping an album photo opens a
 * preview starting at that photo. There is no method to rebind, so showing a different user means
 * creating a new view.
 */
package com.minevo.doudou.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.user.PhotoPreviewActivity
import com.minevo.doudou.user.UserInfoActivity
import com.minevo.xchat_android_core.user.bean.UserInfo

class UserInfoHeaderView(context: Context, userInfo: UserInfo) : LinearLayout(context) {
    private val mContext: Context = context

    init {
        View.inflate(context, R.layout.layout_message_header, this)

        ImageLoader.loadAvatar(context, userInfo.avatar, findViewById<ImageView>(R.id.iv_user_head))
        findViewById<TextView>(R.id.tv_user_nick).text = userInfo.nick
        val tvUserDesc = findViewById<TextView>(R.id.tv_user_desc)
        // A null or whitespace-only description is replaced by a fixed placeholder.
        tvUserDesc.text = if (userInfo.userDesc == null || userInfo.userDesc.isBlank()) "这个家伙很懒,什么也没留下~" else userInfo.userDesc
        val tvGender: TextView = findViewById(R.id.tv_gender)
        // The label shows the age; gender is shown only by the icon and background chosen below.
        tvGender.text = userInfo.age.toString()
        // Only gender 1 gets the man assets; every other value, 0 included, gets the woman assets.
        if (userInfo.gender == 1) {
            val manDrawable: Drawable = resources.getDrawable(R.drawable.ic_me_gender_man)
            // Bounds must be set by hand because setCompoundDrawables does not size drawables
            // itself.
            manDrawable.setBounds(0, 0, manDrawable.minimumWidth, manDrawable.minimumHeight)
            tvGender.setCompoundDrawables(manDrawable, null, null, null)
            tvGender.setBackgroundResource(R.drawable.bg_me_gender_man)
        } else {
            val womanDrawable: Drawable = resources.getDrawable(R.drawable.ic_me_gender_woman)
            womanDrawable.setBounds(0, 0, womanDrawable.minimumWidth, womanDrawable.minimumHeight)
            tvGender.setCompoundDrawables(womanDrawable, null, null, null)
            tvGender.setBackgroundResource(R.drawable.bg_me_gender_woman)
        }

        // The album row is made visible only when at least one photo exists; otherwise it keeps
        // its layout default.
        if (userInfo.privatePhoto != null && userInfo.privatePhoto.isNotEmpty()) {
            val imgIds: Array<Int> = arrayOf(
                R.id.iv_album_1,
                R.id.iv_album_2,
                R.id.iv_album_3,
                R.id.iv_album_4,
                R.id.iv_album_5
            )
            // Filled as the loop runs, but clicks happen later, so every listener sees the full
            // list. For example, 7 photos yield 5 URLs, and tapping the third opens the preview at
            // index 2.
            val imgUrls: ArrayList<String?> = ArrayList()
            findViewById<View>(R.id.ll_album).visibility = View.VISIBLE
            for (i in userInfo.privatePhoto.indices) {
                // Stops at five because only five image view ids exist.
                if (i >= 5) break
                imgUrls.add(userInfo.privatePhoto[i].photoUrl)
                val imageView: ImageView = findViewById(imgIds[i])
                imageView.setOnClickListener {
                    PhotoPreviewActivity.launch(context, imgUrls, i)
                }
                ImageLoader.loadRoundedWithPlaceholder(
                    context,
                    userInfo.privatePhoto[i].photoUrl,
                    imageView,
                    R.drawable.default_cover,
                    ScreenUtil.dip2px(6f)
                );


            }

        }
        // mContext is the same context passed to the constructor.
        setOnClickListener {
            UserInfoActivity.Launcher.start(mContext, userInfo.getUid())
        }
    }


}
