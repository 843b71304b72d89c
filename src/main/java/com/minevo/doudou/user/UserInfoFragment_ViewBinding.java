/*
 * Binds UserInfoFragment's fifteen view fields to the views under the fragment's root and clears
 * them again, acting as the Unbinder that the fragment keeps from ButterKnife.bind. The
 * constructor looks up each id, checks its type and writes the view into the fragment's
 * package-visible fields. unbind() nulls the same fields and may run only once. Every id required
 * here must exist in the fragment's layout, or binding stops with an exception.
 */
package com.minevo.doudou.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; it is null once unbind() has run.
     */
    private UserInfoFragment target;

    public UserInfoFragment_ViewBinding(UserInfoFragment userInfoFragment, View view) {
        this.target = userInfoFragment;
        // A missing id or a view of the wrong type makes ButterKnife throw IllegalStateException
        // naming the quoted field, and fields assigned before that stay set.
        userInfoFragment.mFamilyContainer = Utils.findRequiredViewAsType(view, R.id.family_container, "field 'mFamilyContainer'", LinearLayout.class);
        userInfoFragment.mFamilyImage = Utils.findRequiredViewAsType(view, R.id.family_iv_cover, "field 'mFamilyImage'", ImageView.class);
        userInfoFragment.mFamilyName = Utils.findRequiredViewAsType(view, R.id.family_tv_name, "field 'mFamilyName'", TextView.class);
        userInfoFragment.mFamilyInfo = Utils.findRequiredViewAsType(view, R.id.family_tv_id_and_member_count, "field 'mFamilyInfo'", TextView.class);
        userInfoFragment.mRankContainer = Utils.findRequiredViewAsType(view, R.id.rank_container, "field 'mRankContainer'", LinearLayout.class);
        userInfoFragment.mRankRecyclerView = Utils.findRequiredViewAsType(view, R.id.rank_recycler_view, "field 'mRankRecyclerView'", RecyclerView.class);
        userInfoFragment.mRankNoDataHint = Utils.findRequiredViewAsType(view, R.id.rank_tv_no_data_hint, "field 'mRankNoDataHint'", TextView.class);
        userInfoFragment.mGiftNum = Utils.findRequiredViewAsType(view, R.id.gift_number, "field 'mGiftNum'", TextView.class);
        userInfoFragment.mGiftNoDataHint = Utils.findRequiredViewAsType(view, R.id.gift_tv_no_data_hint, "field 'mGiftNoDataHint'", TextView.class);
        userInfoFragment.mGiftRecyclerView = Utils.findRequiredViewAsType(view, R.id.gift_recycler_view, "field 'mGiftRecyclerView'", RecyclerView.class);
        userInfoFragment.mCarLayout = Utils.findRequiredViewAsType(view, R.id.car_layout, "field 'mCarLayout'", LinearLayout.class);
        userInfoFragment.mCarRecyclerView = Utils.findRequiredViewAsType(view, R.id.car_recycler_view, "field 'mCarRecyclerView'", RecyclerView.class);
        userInfoFragment.mMagicNum = Utils.findRequiredViewAsType(view, R.id.magic_tv_number, "field 'mMagicNum'", TextView.class);
        userInfoFragment.mMagicNoDataHint = Utils.findRequiredViewAsType(view, R.id.magic_tv_no_data_hint, "field 'mMagicNoDataHint'", TextView.class);
        userInfoFragment.mMagicRecyclerView = Utils.findRequiredViewAsType(view, R.id.magic_recycler_view, "field 'mMagicRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The local copy lets the null check and the clearing below work on one value.
        UserInfoFragment userInfoFragment = this.target;
        if (userInfoFragment == null) {
            // Reached on a second unbind(), since the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is dropped before the fields, so the binding stops referencing the fragment.
        this.target = null;
        userInfoFragment.mFamilyContainer = null;
        userInfoFragment.mFamilyImage = null;
        userInfoFragment.mFamilyName = null;
        userInfoFragment.mFamilyInfo = null;
        userInfoFragment.mRankContainer = null;
        userInfoFragment.mRankRecyclerView = null;
        userInfoFragment.mRankNoDataHint = null;
        userInfoFragment.mGiftNum = null;
        userInfoFragment.mGiftNoDataHint = null;
        userInfoFragment.mGiftRecyclerView = null;
        userInfoFragment.mCarLayout = null;
        userInfoFragment.mCarRecyclerView = null;
        userInfoFragment.mMagicNum = null;
        userInfoFragment.mMagicNoDataHint = null;
        // Each field bound in the constructor has a matching reset here; a newly bound field needs
        // one too, or it keeps its view after unbinding.
        userInfoFragment.mMagicRecyclerView = null;
    }
}
