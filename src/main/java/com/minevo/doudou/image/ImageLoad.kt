/*
 * Context helpers and Glide extensions for image views. Resource and URL loads share one request
 * shape: no animation, the default cover as placeholder and error image, and optional center-crop
 * rounding with the radius in dp. Avatars always use a circle crop. playAnimation downloads a file
 * and hands it to AnimView, first using unwrapContext and isActivityDestroyed to avoid loading for
 * a destroyed activity.
 */
package com.minevo.doudou.image

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.util.Util
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.minevo.doudou.R
import com.minevo.xchat_android_core.glide.GlideApp
import java.io.File

/**
 * Walks the ContextWrapper chain and returns the first Activity it finds. It stops at an
 * Application, a non-wrapper, or a base context with no application context. When Util.isOnMainThread()
 * is false, the receiver is returned unchanged.
 */
fun Context.unwrapContext(): Context {
    var ctx = this
    if (!Util.isOnMainThread()) {
        return ctx
    }
    while (ctx !is Application && ctx is ContextWrapper) {
        if (ctx is FragmentActivity || ctx is Activity) {
            return ctx
        }
        val baseContext = ctx.baseContext
        if (baseContext.applicationContext == null) {
            break
        }
        ctx = baseContext
    }
    return ctx
}

/**
 * Off the main thread, unwrapContext returns the receiver unchanged, so only a receiver that is
 * itself an Activity gets checked. A context that resolves to no Activity counts as not destroyed.
 */
fun Context.isActivityDestroyed(): Boolean {
    val activity = unwrapContext() as? Activity
    return if (activity != null) {
        activity.isDestroyed
    } else false
}

/**
 * The radius is in dp and converted with ScreenUtil.dip2px. Zero means no crop or rounding is
 * requested.
 */
fun ImageView.loadResource(
    @DrawableRes resId: Int,
    radius: Float = 0f,
    @DrawableRes placeHolder: Int = R.drawable.default_cover
) {
    val request = GlideApp.with(context)
        .load(resId)
        .dontAnimate()
        .placeholder(placeHolder)
        .error(placeHolder)

    if (radius != 0f) {
        request
            .transform(
                CenterCrop(),
                RoundedCorners(ScreenUtil.dip2px(radius))
            )
    }

    request.into(this)
}

fun ImageView.loadUrl(
    url: String?,
    radius: Float = 0f,
    @DrawableRes placeHolder: Int = R.drawable.default_cover
) {
    // A null or empty URL shows the placeholder as a plain resource. That path uses radius 0, so
    // no rounding is requested.
    if (url.isNullOrEmpty()) {
        loadResource(resId = placeHolder)
        return
    }

    val request = GlideApp.with(context)
        .load(url)
        .dontAnimate()
        .placeholder(placeHolder)
        .error(placeHolder)
    if (radius != 0f) {
        request
            .transform(
                CenterCrop(),
                RoundedCorners(ScreenUtil.dip2px(radius))
            )
    }
    request.into(this)
}

fun AnimView.playAnimation(url: String) {
    // The check comes before GlideApp.with(this), so no load starts for an activity that is
    // already gone.
    if (context.isActivityDestroyed()) {
        return
    }

    GlideApp.with(this)
        .asFile()
        .dontTransform()
        .load(url)
        .into(object : CustomTarget<File>() {

            override fun onLoadFailed(drawable: Drawable?) {
                super.onLoadFailed(drawable)
            }

            // Center-crop scaling is set before startPlay on every successful load.
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                setScaleType(ScaleType.CENTER_CROP)
                startPlay(resource)
            }

            override fun onLoadCleared(drawable: Drawable?) {
            }
        })
}

//加载头像
fun ImageView.loadAvatar(
    imgUrl: String?
) {
    // No fallback drawable is set, so Glide shows default_avatar as the error image for a null or
    // failed URL.
    GlideApp.with(context).load(imgUrl)
        .dontAnimate()
        .placeholder(R.drawable.default_avatar)
        .error(R.drawable.default_avatar)
        .transform(CenterCrop(), CircleCrop())
        .into(this)
}
