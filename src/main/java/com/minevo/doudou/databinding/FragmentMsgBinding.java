/*
 * Binds the views of R.layout.fragment_msg, a FrameLayout root holding a container, an unread
 * marker and several icons, into final typed fields. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up all seven ids in order and builds the binding only if every
 * one is found; otherwise it throws with the resource name of the first missing id. getRoot
 * returns that same FrameLayout, and nothing here changes view state after construction.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minevo.doudou.R;

public final class FragmentMsgBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Non-null once built, since bind rejects missing views; it is typed as plain View, so no
     * particular subclass is assumed for the marker.
     */
    @NonNull
    public final View customerServiceUnread;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivClearUnread;

    @NonNull
    public final ImageView ivCustomerService;

    @NonNull
    public final ImageView ivRelation;

    @NonNull
    public final RelativeLayout rlCustomerService;

    @NonNull
    public final TextView tvMessage;

    /**
     * Private; bind is the only caller and passes views it has already checked.
     */
    private FragmentMsgBinding(@NonNull FrameLayout rootView, @NonNull View customerServiceUnread,
                               @NonNull FrameLayout flContainer, @NonNull ImageView ivClearUnread,
                               @NonNull ImageView ivCustomerService, @NonNull ImageView ivRelation,
                               @NonNull RelativeLayout rlCustomerService, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.customerServiceUnread = customerServiceUnread;
        this.flContainer = flContainer;
        this.ivClearUnread = ivClearUnread;
        this.ivCustomerService = ivCustomerService;
        this.ivRelation = ivRelation;
        this.rlCustomerService = rlCustomerService;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only informs layout parameters, because inflate is told not to attach;
     * attachToParent true needs a non-null parent for the addView call.
     */
    @NonNull
    public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup records its id before searching, so a break leaves id on the view that was
     * absent. For example, if iv_relation is missing after four successful lookups, the message
     * ends in id/iv_relation.
     */
    @NonNull
    public static FragmentMsgBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the resource id of the first missing view.
        int id;
        missingId: {
            id = R.id.customer_service_unread;
            View customerServiceUnread = rootView.findViewById(id);
            if (customerServiceUnread == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_clear_unread;
            ImageView ivClearUnread = rootView.findViewById(id);
            if (ivClearUnread == null) {
                break missingId;
            }

            id = R.id.iv_customer_service;
            ImageView ivCustomerService = rootView.findViewById(id);
            if (ivCustomerService == null) {
                break missingId;
            }

            id = R.id.iv_relation;
            ImageView ivRelation = rootView.findViewById(id);
            if (ivRelation == null) {
                break missingId;
            }

            id = R.id.rl_customer_service;
            RelativeLayout rlCustomerService = rootView.findViewById(id);
            if (rlCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast of the root to FrameLayout throws ClassCastException if bind receives a
            // root of another type.
            return new FragmentMsgBinding((FrameLayout) rootView, customerServiceUnread, flContainer,
                    ivClearUnread, ivCustomerService, ivRelation, rlCustomerService, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
