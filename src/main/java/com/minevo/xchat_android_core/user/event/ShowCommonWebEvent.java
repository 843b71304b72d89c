/*
 * Event pairing a Context with a url string; both fields are public and stay null after the no-arg
 * constructor.
 */
package com.minevo.xchat_android_core.user.event;

import android.content.Context;

public class ShowCommonWebEvent {

    public ShowCommonWebEvent() {
    }

    public ShowCommonWebEvent(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Context context;
    public String url;
}
