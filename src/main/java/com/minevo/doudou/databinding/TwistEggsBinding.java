/*
 * Binds the twist-eggs screen layout to typed views. inflate builds the layout; bind casts the
 * root, then finds the container, the more icon and the diamond and gold box texts by id. It
 * throws with the name of the first view that is absent. rootLayout and getRoot both refer to the
 * same FrameLayout root.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.R;

public final class TwistEggsBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout rootView;

    /**
     * The same object as rootView, exposed publicly; getRoot returns the private reference.
     */
    public final FrameLayout rootLayout;

    public final FrameLayout containerLayout;

    public final ImageView moreIcon;

    public final TextView diamondBoxText;

    public final TextView goldBoxText;

    private TwistEggsBinding(FrameLayout rootView,
                          FrameLayout rootLayout,
                          FrameLayout containerLayout,
                          ImageView moreIcon,
                          TextView diamondBoxText,
                          TextView goldBoxText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.moreIcon = moreIcon;
        this.diamondBoxText = diamondBoxText;
        this.goldBoxText = goldBoxText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TwistEggsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwistEggsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the parent only supplies layout params. When
        // attachToParent is true the view is added by hand, so parent must not be null in that
        // case.
        View root = inflater.inflate(R.layout.activity_twist_eggs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwistEggsBinding bind(View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException rather than the missing-view exception.
            FrameLayout rootLayout = (FrameLayout) rootView;
            // Lookups run in a fixed order, and each sets id first. If tv_diamond_box is absent,
            // id still holds R.id.tv_diamond_box at the break, and the message names it.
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

            id = R.id.tv_diamond_box;
            TextView diamondBoxText = rootView.findViewById(id);
            if (diamondBoxText == null) {
                break missingId;
            }

            id = R.id.tv_gold_box;
            TextView goldBoxText = rootView.findViewById(id);
            if (goldBoxText == null) {
                break missingId;
            }

            return new TwistEggsBinding((FrameLayout) rootView, rootLayout, containerLayout, moreIcon,
                    diamondBoxText, goldBoxText);
        }
        // Reached only through a break. getResourceName turns the id into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
