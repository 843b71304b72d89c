/*
 * Gives typed access to the views of R.layout.activity_gold_box without data binding. Both inflate
 * overloads inflate with attachToParent false and then add the root to the parent only if asked.
 * The parent still supplies layout parameters, and bind always receives the inflated root. bind
 * looks up each required child by ID and either builds the immutable holder or throws, so a
 * returned binding never has a null view field. The root must be a FrameLayout, and rootView and
 * rootLayout refer to that same object.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.minevo.doudou.R;

public final class ActivityGoldBoxBinding implements ViewBinding {

    /**
     * Backing field for getRoot. It holds the same FrameLayout instance as rootLayout.
     */
    private final FrameLayout rootView;

    public final FrameLayout containerLayout;

    public final FrameLayout rootLayout;

    public final ImageView moreIcon;

    public final SVGAImageView svgaImage;

    public final TextView diamondBoxText;

    public final TextView diamondBoxInHitText;

    public final TextView goldBoxText;

    public final TextView goldBoxInHitText;

    private ActivityGoldBoxBinding(FrameLayout rootView, FrameLayout rootLayout, FrameLayout containerLayout, ImageView moreIcon, SVGAImageView svgaImage, TextView diamondBoxText, TextView diamondBoxInHitText, TextView goldBoxText, TextView goldBoxInHitText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.moreIcon = moreIcon;
        this.svgaImage = svgaImage;
        this.diamondBoxText = diamondBoxText;
        this.diamondBoxInHitText = diamondBoxInHitText;
        this.goldBoxText = goldBoxText;
        this.goldBoxInHitText = goldBoxInHitText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout parameters and is not attached
     * anywhere.
     */
    public static ActivityGoldBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * root.
     */
    public static ActivityGoldBoxBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gold_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A rootView that is not a FrameLayout fails with ClassCastException on the first cast, before
     * any lookup. For example, if tv_gold_box is absent, id still holds R.id.tv_gold_box at the
     * break. The message then ends with that ID's full resource name, in package:id/tv_gold_box
     * form.
     */
    public static ActivityGoldBoxBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        FrameLayout rootLayout = (FrameLayout) rootView;
        int id;
        // The labelled block works like a goto. Any failed lookup breaks out with id still set to
        // the failing ID, and only a full pass reaches the return.
        missingId: {
            id = R.id.fl_container;
            FrameLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.svga_image_view;
            SVGAImageView svgaImage = rootView.findViewById(id);
            if (svgaImage == null) {
                break missingId;
            }
            id = R.id.tv_diamond_box;
            TextView diamondBoxText = rootView.findViewById(id);
            if (diamondBoxText == null) {
                break missingId;
            }
            id = R.id.tv_diamond_box_in_hit;
            TextView diamondBoxInHitText = rootView.findViewById(id);
            if (diamondBoxInHitText == null) {
                break missingId;
            }
            id = R.id.tv_gold_box;
            TextView goldBoxText = rootView.findViewById(id);
            if (goldBoxText == null) {
                break missingId;
            }
            id = R.id.tv_gold_box_in_hit;
            TextView goldBoxInHitText = rootView.findViewById(id);
            if (goldBoxInHitText == null) {
                break missingId;
            }
            return new ActivityGoldBoxBinding((FrameLayout) rootView, rootLayout, containerLayout,
                    moreIcon, svgaImage, diamondBoxText, diamondBoxInHitText, goldBoxText, goldBoxInHitText);
        }
        // Reached only through a break. getResourceName turns the integer ID into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
