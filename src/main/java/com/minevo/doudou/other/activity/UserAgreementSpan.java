/*
 * Clickable text span that opens the user agreement page in a web view, using the given color and
 * no underline.
 */
package com.minevo.doudou.other.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.minevo.doudou.ui.webview.SimpleWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;

public class UserAgreementSpan extends ClickableSpan {
    private int textColor;

    public UserAgreementSpan(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers pass forms like "#9589FF".
        this.textColor = Color.parseColor(color);
    }

    @Override
    public void onClick(View widget) {
        SimpleWebViewActivity.start(widget.getContext(), UriProvider.getUserAgreement());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        // Removes the underline that the superclass draw state would otherwise keep.
        ds.setUnderlineText(false);
    }
}
