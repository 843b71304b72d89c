/*
 * Looks up the views of R.layout.activity_room_rank by id and holds them for a screen with a rank
 * list and a title bar. inflate creates the view tree and hands it to bind. bind checks each
 * required id in turn, and either builds the binding or throws naming the first missing id.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public final class RoomRankBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRankType;
    @androidx.annotation.NonNull
    public final com.minevo.doudou.base.TitleBar titleBar;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    private RoomRankBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootLayout,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvRankType,
            @androidx.annotation.NonNull com.minevo.doudou.base.TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.rvRankType = rvRankType;
        this.titleBar = titleBar;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return this.rootLayout;
    }

    @androidx.annotation.NonNull
    public static RoomRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout params, then adds the
     * root itself when asked. Passing attachToParent true needs a non-null parent, or addView
     * throws NullPointerException.
     */
    @androidx.annotation.NonNull
    public static RoomRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_room_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block acts as a single failure exit. Each failed lookup breaks out with id
     * still holding the id that failed, so the message names it. For example, a layout lacking
     * rv_rank_type reports that id, and title_bar is never searched. The root must be a
     * LinearLayout, or the cast throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public static RoomRankBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.rv_rank_type;
            androidx.recyclerview.widget.RecyclerView rvRankType = rootView.findViewById(id);
            if (rvRankType == null) {
                break missingId;
            }
            id = R.id.title_bar;
            com.minevo.doudou.base.TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new RoomRankBinding((android.widget.LinearLayout) rootView, rvRankType,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
