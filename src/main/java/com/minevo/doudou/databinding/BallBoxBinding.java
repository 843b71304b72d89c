/*
 * View-binding class for activity_ball_box built on plain findViewById, without the data-binding
 * runtime. inflate creates the layout detached, optionally adds it to the parent, then hands the
 * root to bind. bind looks up each required view in turn and either builds the immutable holder or
 * throws. The holder exposes seven child views as final fields and returns the ConstraintLayout
 * root from getRoot.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.minevo.doudou.R;

public final class BallBoxBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private, so callers reach the root only through getRoot, already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final FrameLayout ballTitleLayout;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final Guideline topAlignGuideline;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvDiamondBox;

    @NonNull
    public final TextView tvGoldBox;

    /**
     * Private, so instances come only from bind, after every view has been confirmed non-null.
     */
    private BallBoxBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerLayout,
            @NonNull FrameLayout ballTitleLayout, @NonNull FrameLayout flContainer,
            @NonNull Guideline topAlignGuideline, @NonNull ImageView ivMore,
            @NonNull TextView tvDiamondBox, @NonNull TextView tvGoldBox) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.ballTitleLayout = ballTitleLayout;
        this.flContainer = flContainer;
        this.topAlignGuideline = topAlignGuideline;
        this.ivMore = ivMore;
        this.tvDiamondBox = tvDiamondBox;
        this.tvGoldBox = tvGoldBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BallBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BallBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent still supplies layout params during inflation. Adding the view
        // separately keeps the return value as the inflated root, whereas passing true to inflate
        // would return the parent instead.
        View root = inflater.inflate(R.layout.activity_ball_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BallBoxBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores its id before the lookup, so a break leaves id naming
        // the first missing view. Only a complete pass reaches the return.
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fl_ball_title;
            FrameLayout flBallTitle = rootView.findViewById(id);
            if (flBallTitle == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.gl_top_align;
            Guideline glTopAlign = rootView.findViewById(id);
            if (glTopAlign == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_diamond_box;
            TextView tvDiamondBox = rootView.findViewById(id);
            if (tvDiamondBox == null) {
                break missingId;
            }

            id = R.id.tv_gold_box;
            TextView tvGoldBox = rootView.findViewById(id);
            if (tvGoldBox == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new BallBoxBinding((ConstraintLayout) rootView, container, flBallTitle, flContainer,
                    glTopAlign, ivMore, tvDiamondBox, tvGoldBox);
        }
        // getResourceName turns the failing id into its resource name for the message. For
        // example, if iv_more is absent, id still holds R.id.iv_more and the message ends with
        // that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
