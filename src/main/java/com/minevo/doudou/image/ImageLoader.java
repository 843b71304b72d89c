/*
 * Static helpers that start Glide loads into an ImageView or a View's background, each fixing its
 * own placeholder, error image, cache policy and transformations. For URLs containing the CDN
 * host, several helpers first append a resize suffix: "?imageslim" when the URL has no query yet,
 * then "|imageView2/1/w/W/h/H" with the width and height that helper wants. Empty URLs are handled
 * per helper: loadImage shows the default avatar, several others return without touching the view,
 * and the rest pass the URL straight to Glide.
 */
package com.minevo.doudou.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.utils.ThumbnailTransformation;
import com.minevo.xchat_android_core.glide.GlideApp;

import java.io.File;

import config.image.cdn.CdnConfig;

public class ImageLoader {
    /**
     * Matched with contains, so the suffix is added wherever this host appears in the URL.
     */
    private static final String cdnHost = CdnConfig.HOST;

    public static void loadFileWithPlaceholder(Context context, File file, ImageView imageView, int place_id) {
        GlideApp.with(context).load(file).dontAnimate().placeholder(place_id).into(imageView);
    }

    public static void loadAvatar(Context context, String imageUrl, ImageView imageView) {
        // Avatars come out circle-cropped with the default avatar as both placeholder and error
        // image.
        loadImage(context, imageUrl, imageView, true);
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView, boolean isAvatar) {
        // Shows the default avatar even when isAvatar is false, and skips Glide entirely.
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_avatar);
            return;
        }

        StringBuilder sb = new StringBuilder(imageUrl);
        // A CDN URL ending in a.png becomes a.png?imageslim|imageView2/1/w/200/h/200; if the URL
        // already has a "?", only the "|imageView2" part is added after the existing query.
        if (imageUrl.contains(cdnHost)) {
            if (!imageUrl.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/200/h/200");
        }

        // Both branches get the same 200 x 200 suffix; only the crop and the fallback image
        // differ.
        if (isAvatar) {
            loadCircle(context, sb.toString(), imageView, R.drawable.default_avatar);
        } else {
            loadWithError(context, sb.toString(), imageView, R.drawable.default_cover);
        }
    }

    /**
     * Glide delivers into a custom target, so the finished drawable is applied with setBackground
     * instead of into an ImageView; target is captured by the anonymous class.
     */
    public static void setBackground(Context context, String url, int placeHolder, View target) {
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .error(placeHolder)
                .placeholder(placeHolder)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        target.setBackground(resource);
                    }
                });
    }

    public static void loadBanner(Context context, String imageUrl, ImageView imageView, int radius) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }
        // CenterCrop runs before RoundedCorners so the corners are cut on the image at its cropped
        // shape; ALL caches both the downloaded data and the transformed result.
        GlideApp.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.drawable.default_banner)
                .into(imageView);
    }

    /**
     * 加载封面
     */
    public static void loadCover(Context context, String imageUrl, ImageView imageView, int radius) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }

        StringBuffer sb = new StringBuffer(imageUrl);
        if (imageUrl.contains(cdnHost)) {
            if (!imageUrl.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/660/h/220");
        }

        // Same crop-then-round chain as loadBanner, with the 660 x 220 CDN size and the default
        // cover as placeholder, but no error image.
        GlideApp.with(context)
                .load(sb.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.drawable.default_cover)
                .into(imageView);
    }

    public static void loadRoundCover(Context context, String imageUrl, ImageView imageView) {
        // Radius comes from the common_cover_round_size dimension, converted to whole pixels.
        loadCover(context, imageUrl, imageView, context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size));
    }

    public static void loadCircle(Context context, String url, ImageView imageView, int placeHolder) {
        GlideApp.with(context)
                .load(url)
                .dontAnimate()
                .transform(new CircleCrop())
                .error(placeHolder)
                .placeholder(placeHolder)
                .into(imageView);

    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        GlideApp.with(context).load(file).dontAnimate().into(imageView);
    }

    public static void loadUrl(Context context, String imageUrl, ImageView imageView) {
        GlideApp.with(context).load(imageUrl).dontAnimate().into(imageView);
    }

    /**
     * The same resource is shown while loading and after a failure.
     */
    public static void loadWithError(Context context, String imageUrl, ImageView imageView, int error_holder_id) {
        GlideApp.with(context).load(imageUrl)
                .dontAnimate()
                .placeholder(error_holder_id)
                .error(error_holder_id)
                .into(imageView);
    }

    public static void loadThumbnail(Context context, String imageUrl, ImageView imageView) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }
        StringBuffer sb = new StringBuffer(imageUrl);
        if (imageUrl.contains(cdnHost)) {
            if (!imageUrl.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/75/h/75");
        }
        // The 75 x 75 override matches the CDN suffix, so a CDN image arrives near the size Glide
        // decodes to.
        GlideApp.with(context)
                .load(sb.toString())
                .dontTransform()
                .dontAnimate()
                .override(75, 75)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning true tells Glide the listener has handled the result, so the
                    // drawable is set here; onLoadFailed returns false so Glide still passes a
                    // failure on to the target.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        // The 500 ms fade from transparent runs only when isFirstResource is
                        // false; a first resource is shown at once with its alpha untouched.
                        if (!isFirstResource) {
                            imageView.setAlpha(0.0f);
                            imageView.animate().alpha(1.0f)
                                    .setDuration(500)
                                    .start();
                        }
                        return true;
                    }
                })
                .transforms(new ThumbnailTransformation(context, 10, 1))
                .into(imageView);
    }

    public static void loadSmall(Context context, String imageUrl, ImageView imageView) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }

        StringBuffer sb = new StringBuffer(imageUrl);
        if (imageUrl.contains(cdnHost)) {
            if (!imageUrl.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/300/h/300");
        }

        // Corner radius is 5 dp converted to pixels by ScreenUtil; the 300 x 300 suffix applies
        // only to CDN URLs.
        loadRoundedWithPlaceholder(context, sb.toString(), imageView, R.drawable.default_cover, ScreenUtil.dip2px(5.0f));
    }

    public static void loadRounded(Context context, String url, ImageView target) {
        // Unlike loadRoundedSmall, no CenterCrop runs first and the URL is neither rewritten nor
        // checked for emptiness.
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)))
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(target);

    }

    /**
     * The caller chooses both the fallback image and the radius; the image is cropped to the view
     * before rounding.
     */
    public static void loadRoundedWithPlaceholder(Context context, String url, ImageView target, int placeHolder, int radius) {
        GlideApp.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(placeHolder)
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .error(placeHolder)
                .into(target);
    }

    /**
     * 加载高清大图
     */
    public static void loadScreen(Context context, String imageUrl, ImageView imageView) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }

        StringBuilder sb = new StringBuilder(imageUrl);
        if (imageUrl.contains(cdnHost)) {
            if (!imageUrl.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/720/h/1280");
        }
        // No placeholder, error image or transformation; only the 720 x 1280 CDN suffix bounds the
        // requested size.
        GlideApp.with(context)
                .load(sb.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadRoundedSmall(Context context, String imageUrl, ImageView imageView) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }

        StringBuilder sb = new StringBuilder(imageUrl);
        if (imageUrl.contains(cdnHost)) {
            if (!imageUrl.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/220/h/220");
        }

        // 220 x 220 CDN size with the shared cover radius, and the default cover for both
        // placeholder and error.
        GlideApp.with(context)
                .load(sb.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)))
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(imageView);
    }
}
