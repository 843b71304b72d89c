package com.minevo.doudou.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.minevo.doudou.ui.webview.CommonWebViewActivity;

/**
 * A coloured, not underlined span that opens its address in the app's web page when tapped.
 */
public class LinkSpan extends ClickableSpan {

    private final String url;
    private final int color;

    /** @param color a colour such as "#FF8B23" */
    public LinkSpan(String url, String color) {
        this.url = url;
        this.color = Color.parseColor(color);
    }

    @Override
    public void onClick(@NonNull View widget) {
        CommonWebViewActivity.start(widget.getContext(), url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
