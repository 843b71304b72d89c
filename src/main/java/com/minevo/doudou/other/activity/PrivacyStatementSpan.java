/*
 * Clickable text span that opens the privacy statement page in a web view, drawn in a fixed color
 * with no underline.
 */
package com.minevo.doudou.other.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.minevo.doudou.ui.webview.SimpleWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;

public class PrivacyStatementSpan extends ClickableSpan {
    private int textColor;

    public PrivacyStatementSpan(String color) {
        // Takes strings like "#9589FF"; an unparsable string makes Color.parseColor throw
        // IllegalArgumentException.
        this.textColor = Color.parseColor(color);
    }

    @Override
    public void onClick(View widget) {
        SimpleWebViewActivity.start(widget.getContext(), UriProvider.getPrivacyStatement());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Replaces the link color that the superclass just applied.
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
