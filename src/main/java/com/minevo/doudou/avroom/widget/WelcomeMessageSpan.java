/*
 * Clickable text span that, when tapped, opens a WelcomeMessageDialog for the user id and nickname
 * given at construction, using the stored context.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class WelcomeMessageSpan extends ClickableSpan {

    private Context context;
    private long targetUid;
    private String targetNick;

    public WelcomeMessageSpan(Context context, long targetUid, String targetNick) {
        this.context = context;
        this.targetUid = targetUid;
        this.targetNick = targetNick;
    }

    @Override
    public void onClick(@NonNull View view) {
        // A new dialog is created and shown on each click.
        new WelcomeMessageDialog(context, targetUid, targetNick).show();
    }
}
