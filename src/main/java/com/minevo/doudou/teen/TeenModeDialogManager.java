/*
 * Shows the teen-mode hint dialog through one shared instance, quietly skipping the call unless
 * the context is a FragmentActivity that is neither finishing nor destroyed.
 */
package com.minevo.doudou.teen;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the teen-mode reminder, at most one at a time.
 */
public class TeenModeDialogManager {

    private static final String TAG = "TeenModeHintDialog";
    private static final TeenModeDialogManager INSTANCE = new TeenModeDialogManager();

    public static TeenModeDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // The tag check keeps a second dialog from stacking, and showing after state is saved
        // would throw from the fragment transaction.
        if (manager.findFragmentByTag(TAG) != null || manager.isStateSaved()) {
            return;
        }
        TeenModeHintDialog.Companion.create().show(manager, TAG);
    }
}
