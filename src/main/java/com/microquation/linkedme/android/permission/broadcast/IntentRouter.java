/*
 * Sends intents as broadcasts that only this app's package receives, through one process-wide
 * instance holding an application context.
 */
package com.microquation.linkedme.android.permission.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the SDK's link-page broadcasts to this app only.
 */
public final class IntentRouter {
    private static IntentRouter instance;
    private final Context context;

    private IntentRouter(Context context) {
        // Keeping the application context stops the singleton from holding an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static synchronized IntentRouter getInstance(Context context) {
        if (instance == null) {
            instance = new IntentRouter(context);
        }
        return instance;
    }

    public void sendBroadcast(Intent intent) {
        // The caller's intent is changed in place.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
