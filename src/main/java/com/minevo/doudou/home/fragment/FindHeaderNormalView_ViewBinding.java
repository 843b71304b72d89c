/*
 * Looks up FindHeaderNormalView's views by id and sends taps on its three tappable views to
 * onViewClicked, then undoes all of it in unbind. The constructor fills the target's banner,
 * flRecommendRoom and rvRecommendRoom fields, and keeps each tapped view so unbind can detach its
 * listener.
 */
package com.minevo.doudou.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.Banner;

public class FindHeaderNormalView_ViewBinding implements Unbinder {
    private FindHeaderNormalView target;

    /**
     * Kept only so unbind can clear this view's click listener, since the target has no field for
     * it.
     */
    private View viewFlChat;

    private View viewIvEnterMeet;

    private View viewLlSingleAnchor;

    public FindHeaderNormalView_ViewBinding(final FindHeaderNormalView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, so a mismatched layout fails at bind time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.flRecommendRoom = Utils.findRequiredViewAsType(source, R.id.fl_recommend_room, "field 'flRecommendRoom'", FrameLayout.class);
        target.rvRecommendRoom = Utils.findRequiredViewAsType(source, R.id.rv_recommend_room, "field 'rvRecommendRoom'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_chat, "method 'onViewClicked'");
        viewFlChat = view;
        // DebouncingOnClickListener ignores taps that come in before it re-enables itself on the
        // next main-thread pass, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_enter_meet, "method 'onViewClicked'");
        viewIvEnterMeet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_single_anchor, "method 'onViewClicked'");
        viewLlSingleAnchor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindHeaderNormalView target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.flRecommendRoom = null;
        target.rvRecommendRoom = null;

        viewFlChat.setOnClickListener(null);
        viewFlChat = null;
        viewIvEnterMeet.setOnClickListener(null);
        viewIvEnterMeet = null;
        viewLlSingleAnchor.setOnClickListener(null);
        viewLlSingleAnchor = null;
    }
}
