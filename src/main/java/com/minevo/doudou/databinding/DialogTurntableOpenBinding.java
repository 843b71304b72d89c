/*
 * Gives typed access to the three required children of R.layout.dialog_turntable_open without data
 * binding. inflate always inflates without attaching, adds the root itself only when asked, and
 * then hands it to bind. bind either returns a holder whose fields are all non-null or throws,
 * naming the first missing ID. The root must be a ConstraintLayout, or the construction step fails
 * with ClassCastException after the lookups.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class DialogTurntableOpenBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the inflated root cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView closeIcon;

    public final TextView contentText;

    public final View backgroundView;

    private DialogTurntableOpenBinding(ConstraintLayout rootView, ImageView closeIcon, TextView contentText, View backgroundView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.contentText = contentText;
        this.backgroundView = backgroundView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogTurntableOpenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static DialogTurntableOpenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_turntable_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTurntableOpenBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // For example, if view_bg is missing, id is left at R.id.view_bg when the block breaks.
        // The thrown message then ends with that ID's resource name.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }
            id = com.mango.yinbaoplay.R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.view_bg;
            View backgroundView = rootView.findViewById(id);
            if (backgroundView == null) {
                break missingId;
            }
            return new DialogTurntableOpenBinding((ConstraintLayout) rootView, closeIcon, contentText,
                    backgroundView);
        }
        // Reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
