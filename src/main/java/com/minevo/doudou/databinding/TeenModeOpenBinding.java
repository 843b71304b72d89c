/*
 * Holds the views of R.layout.activity_teen_mode_open: a back image, an action text, a notice
 * text, and the root LinearLayout. The root is exposed both as containerLayout and through
 * getRoot. inflate builds the tree and passes it to bind, which finds each child by id and either
 * constructs the binding or throws naming the missing id.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public final class TeenModeOpenBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView backImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout containerLayout;
    @androidx.annotation.NonNull
    public final com.coorchice.library.SuperTextView actionText;
    @androidx.annotation.NonNull
    public final android.widget.TextView noticeText;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    private TeenModeOpenBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootLayout,
            @androidx.annotation.NonNull android.widget.ImageView backImage,
            @androidx.annotation.NonNull android.widget.LinearLayout containerLayout,
            @androidx.annotation.NonNull com.coorchice.library.SuperTextView actionText,
            @androidx.annotation.NonNull android.widget.TextView noticeText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.containerLayout = containerLayout;
        this.actionText = actionText;
        this.noticeText = noticeText;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return this.rootLayout;
    }

    @androidx.annotation.NonNull
    public static TeenModeOpenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
     * params. Passing true with a null parent ends in NullPointerException from addView.
     */
    @androidx.annotation.NonNull
    public static TeenModeOpenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_teen_mode_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order iv_back, tv_action, tv_notice. id always holds the last id tried,
     * so the exception names the first one missing, turned into a resource name by
     * getResourceName.
     */
    @androidx.annotation.NonNull
    public static TeenModeOpenBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            android.widget.ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            // No lookup happens here, because the root itself is cast. A root that is not a
            // LinearLayout throws ClassCastException after iv_back is found and before tv_action
            // is searched.
            android.widget.LinearLayout containerLayout = (android.widget.LinearLayout) rootView;

            id = R.id.tv_action;
            com.coorchice.library.SuperTextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            android.widget.TextView noticeText = rootView.findViewById(id);
            if (noticeText == null) {
                break missingId;
            }

            return new TeenModeOpenBinding((android.widget.LinearLayout) rootView, backImage,
                    containerLayout, actionText, noticeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
