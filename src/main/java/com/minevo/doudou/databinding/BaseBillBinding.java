/*
 * View-binding class for activity_base_bill. It inflates or receives a root RelativeLayout and
 * resolves seven children by id: a title bar, two image views, a plain View, a swipe-refresh
 * container, a recycler view and a time TextView. bind checks them one at a time and stops at the
 * first missing one with a NullPointerException naming its resource. A holder therefore only
 * exists when all seven are present.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public final class BaseBillBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDate;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, after all lookups succeed.
     */
    private BaseBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDate,
            @NonNull ImageView ivTop, @NonNull View line, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TitleBar titleBar,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivDate = ivDate;
        this.ivTop = ivTop;
        this.line = line;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and false, so the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only shapes layout params during inflation. Attaching happens
        // separately through addView, so the returned view is always the inflated root.
        View root = inflater.inflate(R.layout.activity_base_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseBillBinding bind(@NonNull View rootView) {
        int id;
        // Each step records id before its lookup, so after a break id is the first missing view.
        // The checks run in the constructor's parameter order.
        missingId: {
            id = R.id.ivDate;
            ImageView ivDate = rootView.findViewById(id);
            if (ivDate == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // Taken from another package's R class. findViewById only needs the value to match the
            // view's id in this layout.
            id = com.mango.yinbaoplay.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = com.mango.yinbaoplay.R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout.
            return new BaseBillBinding((RelativeLayout) rootView, ivDate, ivTop, line, recyclerView,
                    swipeRefresh, titleBar, tvTime);
        }
        // Builds the message from the id left by the last attempted lookup. getResourceName throws
        // Resources.NotFoundException if that id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
