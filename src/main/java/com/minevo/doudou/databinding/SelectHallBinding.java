/*
 * Builds a holder for R.layout.activity_select_hall, keeping a recycler view and a swipe refresh
 * layout found by id. The root is cast to FrameLayout twice, so headerLayout and the value
 * returned by getRoot are the same view. inflate creates the tree without attaching it, optionally
 * adds it to a parent and delegates to bind. bind throws with the resource name of the first id it
 * cannot find.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.mango.yinbaoplay.R;

public final class SelectHallBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout headerLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootLayout;

    private SelectHallBinding(
            @androidx.annotation.NonNull android.widget.FrameLayout rootLayout,
            @androidx.annotation.NonNull android.widget.FrameLayout headerLayout,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return this.rootLayout;
    }

    @androidx.annotation.NonNull
    public static SelectHallBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent. The root is added only after inflation,
     * so during inflate the parent contributes layout params alone.
     */
    @androidx.annotation.NonNull
    public static SelectHallBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.minevo.doudou.R.layout.activity_select_hall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks recycler_view before swipe_refresh, so if both are absent only recycler_view is
     * named. A root that is not a FrameLayout fails with ClassCastException on the first
     * statement, before any id is checked.
     */
    @androidx.annotation.NonNull
    public static SelectHallBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            android.widget.FrameLayout headerLayout = (android.widget.FrameLayout) rootView;

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new SelectHallBinding((android.widget.FrameLayout) rootView, headerLayout,
                    recyclerView, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
