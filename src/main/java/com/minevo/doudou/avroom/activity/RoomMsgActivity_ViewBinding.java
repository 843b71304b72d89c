/*
 * Connects RoomMsgActivity's fields and root click to the views in its layout. The constructor
 * looks up the indicator, pager and root view by id, failing if one is absent, and sets a
 * debounced click listener on the root that calls onViewClicked. unbind clears the fields and the
 * listener, and can run only once per binding.
 */
package com.minevo.doudou.avroom.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public class RoomMsgActivity_ViewBinding implements Unbinder {
    private RoomMsgActivity target;

    private View rootView;

    public RoomMsgActivity_ViewBinding(final RoomMsgActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout.
        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
        rootView = view;
        // The debouncing listener filters rapid repeated clicks before calling the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RoomMsgActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewIndicator = null;
        target.viewpager = null;

        // The listener is removed so the root view no longer holds the activity.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
