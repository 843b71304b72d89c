/*
 * Connects RemoveMemberListActivity to its layout. The constructor looks up the RecyclerView and
 * the search EditText and stores them in the activity's fields. It also routes clicks on the back
 * and search views to onViewClicked through debouncing listeners. unbind reverses this once; a
 * second call throws because target is already null.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mango.yinbaoplay.R;

public class RemoveMemberListActivity_ViewBinding implements Unbinder {
    private RemoveMemberListActivity target;
    /**
     * Kept so unbind can detach the click listener after the fields are cleared.
     */
    private View backButton;
    private View searchButton;

    public RemoveMemberListActivity_ViewBinding(final RemoveMemberListActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, com.minevo.doudou.R.id.et_search, "field 'etSearch'", EditText.class);
        View view1 = Utils.findRequiredView(source, com.minevo.doudou.R.id.iv_back, "method 'onViewClicked'");
        backButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(source, com.minevo.doudou.R.id.tv_search, "method 'onViewClicked'");
        searchButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        RemoveMemberListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.etSearch = null;

        // Removing the listeners stops these views from holding a reference into the activity.
        backButton.setOnClickListener(null);
        backButton = null;
        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
