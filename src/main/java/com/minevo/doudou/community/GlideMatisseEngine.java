/*
 * Implements the image picker's loading callbacks with Glide, loading each Uri into the given
 * ImageView. Full images and GIFs are decoded at the requested size with high priority and scaled
 * to fit inside it, while thumbnails are square, centre-cropped bitmaps shown over a placeholder.
 */
package com.minevo.doudou.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * {@link ImageEngine} 的图片加载 {@link com.bumptech.glide.Glide} 实现
 */

public class GlideMatisseEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // fitCenter scales the image to fit within resizeX by resizeY while keeping its aspect
        // ratio, so the whole picture stays visible.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri contentUri) {
        // asGif keeps the animation frames; a source that is not a GIF fails to load through this
        // request.
        Glide.with(context)
                .asGif()
                .load(contentUri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int i, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still image, and override with centerCrop fills an i by i
        // square by cropping the longer side.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(i,i)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * Same request as loadThumbnail.
     */
    @Override
    public void loadGifThumbnail(Context context, int i, Drawable placeholder, ImageView imageView, Uri uri) {
        // Because the request uses asBitmap, an animated GIF shows only its first frame here.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(i,i)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
}
