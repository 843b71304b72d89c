package com.minevo.doudou.common.widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * An image inside text that loads its address at the given height, as wide as the picture's
 * proportions make it.
 */
public class GlideDrawableImageSpan extends GlideSizedImageSpan {

    public GlideDrawableImageSpan(Drawable placeholder, TextView target, String url, int height) {
        super(placeholder, height);
        load(target, url, 0, height);
    }
}
