package com.minevo.doudou.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image inside text. Given an address, it shows the placeholder until the picture has loaded
 * at the given size, then redraws the text that holds it.
 */
public class GlideSizedImageSpan extends DynamicDrawableSpan {

    protected Drawable drawable;

    public GlideSizedImageSpan(Drawable drawable) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
    }

    public GlideSizedImageSpan(Drawable placeholder, TextView target, String url, int width, int height) {
        this(placeholder);
        placeholder.setBounds(0, 0, width, height);
        load(target, url, width, height);
    }

    protected GlideSizedImageSpan(Drawable placeholder, int height) {
        this(placeholder);
        placeholder.setBounds(0, 0, 0, height);
    }

    protected void load(TextView target, String url, int width, int height) {
        if (target == null || url == null) {
            return;
        }
        Glide.with(target).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = width;
                if (w <= 0) {
                    // Keeps the picture's proportions at the given height.
                    int intrinsicHeight = Math.max(1, resource.getIntrinsicHeight());
                    w = resource.getIntrinsicWidth() * height / intrinsicHeight;
                }
                resource.setBounds(0, 0, w, height);
                drawable = resource;
                // Setting the same text again measures the line with the new image width.
                target.setText(target.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    // Measured and drawn from the current drawable, not the span's cached one, so a loaded
    // picture replaces the placeholder.
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Rect rect = drawable.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        canvas.translate(x, bottom - drawable.getBounds().bottom);
        drawable.draw(canvas);
        canvas.restore();
    }
}
