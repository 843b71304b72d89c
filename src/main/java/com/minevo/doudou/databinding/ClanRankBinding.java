/*
 * Binds the clan rank screen layout to typed view fields, with no data expressions. inflate
 * creates the layout, and bind looks up each required view by id and fails fast when one is
 * absent. getRoot hands back the LinearLayout that the fields live under.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mango.yinbaoplay.R;
import com.minevo.doudou.base.TitleBar;

public final class ClanRankBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TitleBar titleBar;

    private ClanRankBinding(LinearLayout rootView,
                          RecyclerView recyclerView,
                          SwipeRefreshLayout swipeRefreshLayout,
                          TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ClanRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach set to false even when attaching, so the parent only
     * supplies layout params. The view is then added by hand, which means parent must be non-null
     * whenever attachToParent is true.
     */
    public static ClanRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.minevo.doudou.R.layout.activity_clan_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, since it is cast to one when the binding is built.
     */
    public static ClanRankBinding bind(View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // id is updated before each lookup, so on a break it names the view that was not
            // found. For example, a missing swipe_refresh leaves id at R.id.swipe_refresh.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = com.minevo.doudou.R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ClanRankBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout,
                    titleBar);
        }
        // Reached only after a break. The id is turned into its resource name so that the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
