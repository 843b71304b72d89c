/*
 * Looks up FindHeaderView's eight view fields by id and connects its three tappable views to
 * onViewClicked, reversing both in unbind. fl_chat and ll_single_anchor are each both a field and
 * a tap target, so each is looked up once and reused for the field, the kept listener reference
 * and the listener. iv_enter_meet is only a tap target.
 */
package com.minevo.doudou.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.radiodating.widget.TopBroadcast;
import com.minevo.doudou.ui.widget.Banner;

public class FindHeaderView_ViewBinding implements Unbinder {
    private FindHeaderView target;

    private View viewFlChat;

    private View viewLlSingleAnchor;

    private View viewIvEnterMeet;

    public FindHeaderView_ViewBinding(final FindHeaderView target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The lookup message names both uses, so a missing view reports the field and the method
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.fl_chat, "field 'flChat' and method 'onViewClicked'");
        // castView checks the type after the plain lookup, so a view here that is not a
        // FrameLayout fails at bind time.
        target.flChat = Utils.castView(view, R.id.fl_chat, "field 'flChat'", FrameLayout.class);
        viewFlChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flRecommendRoom = Utils.findRequiredViewAsType(source, R.id.fl_recommend_room, "field 'flRecommendRoom'", FrameLayout.class);
        target.rvRecommendRoom = Utils.findRequiredViewAsType(source, R.id.rv_recommend_room, "field 'rvRecommendRoom'", RecyclerView.class);
        target.rvHallMsgList = Utils.findRequiredViewAsType(source, R.id.rv_hall_msg_list, "field 'rvHallMsgList'", RecyclerView.class);
        target.topBroadcast = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.top_broadcast, "field 'topBroadcast'", TopBroadcast.class);
        target.rvSingleAnchor = Utils.findRequiredViewAsType(source, R.id.rv_single_anchor, "field 'rvSingleAnchor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_single_anchor, "field 'llSingleAnchor' and method 'onViewClicked'");
        // llSingleAnchor is declared as a plain View, so no cast is needed.
        target.llSingleAnchor = view;
        viewLlSingleAnchor = view;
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
    }

    @Override
    public void unbind() {
        FindHeaderView target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to its views; the listeners are then
        // removed from the kept views so they stop calling into the target.
        target.banner = null;
        target.flChat = null;
        target.flRecommendRoom = null;
        target.rvRecommendRoom = null;
        target.rvHallMsgList = null;
        target.topBroadcast = null;
        target.rvSingleAnchor = null;
        target.llSingleAnchor = null;

        viewFlChat.setOnClickListener(null);
        viewFlChat = null;
        viewLlSingleAnchor.setOnClickListener(null);
        viewLlSingleAnchor = null;
        viewIvEnterMeet.setOnClickListener(null);
        viewIvEnterMeet = null;
    }
}
