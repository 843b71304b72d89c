/*
 * View binding for the activity_gold_box_more layout. inflate creates the view tree, and bind
 * finds the container, back button and title by id; it fails with the resource name of the first
 * id that is missing.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class GoldBoxMoreBinding implements ViewBinding {

    /**
     * Cast from the view passed to bind, so that view must be a FrameLayout or bind throws
     * ClassCastException.
     */
    private final FrameLayout rootView;
    public final FrameLayout flContainer;
    public final ImageView ivBack;
    public final TextView tvTitle;

    private GoldBoxMoreBinding(FrameLayout rootView, FrameLayout flContainer,
            ImageView ivBack, TextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GoldBoxMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoldBoxMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned root is always the layout's own view;
        // attaching happens next, and only on request.
        View root = inflater.inflate(R.layout.activity_gold_box_more, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static GoldBoxMoreBinding bind(View rootView) {
        int id;
        // id holds the current lookup's id, so the exception after the block names the view that
        // was not found.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Lookups run in the order container, back, title; if only tv_title is missing, bind
            // fails after the first two are found.
            return new GoldBoxMoreBinding((FrameLayout) rootView, flContainer, ivBack, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
