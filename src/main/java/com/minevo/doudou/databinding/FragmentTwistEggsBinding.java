/*
 * View binding for the fragment_twist_eggs screen. inflate builds the view tree, and bind looks up
 * each required child by id and returns a binding that exposes the views as final fields. The
 * lookups run in a fixed order inside a labeled block, and the first missing view breaks out and
 * is reported by its resource name. The content container is the root ConstraintLayout itself, so
 * clContent and getRoot() return the same view.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.goldbox.PrizeCover;

/**
 * 扭蛋页面
 */
public final class FragmentTwistEggsBinding implements ViewBinding {

    /**
     * Kept private; callers reach it through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView btnRecharge;
    public final TextView btnTwistHundred;
    public final TextView btnTwistOnce;
    public final TextView btnTwistTen;
    public final ConstraintLayout clContent;
    public final SVGAImageView ivMachine;
    public final LinearLayout llMoney;
    public final PrizeCover prizeCover;
    public final TextView tvDescription;
    public final TextView tvGold;
    public final TextView tvLimit;
    public final TextView tvTips;

    /**
     * The parameter order differs from the field order (clContent comes after prizeCover), so
     * calls must follow this signature rather than the field list.
     */
    private FragmentTwistEggsBinding(ConstraintLayout rootView, TextView btnRecharge,
            TextView btnTwistHundred, TextView btnTwistOnce,
            TextView btnTwistTen,
            SVGAImageView ivMachine, LinearLayout llMoney, PrizeCover prizeCover,
            ConstraintLayout clContent, TextView tvDescription,
            TextView tvGold, TextView tvLimit, TextView tvTips) {
        this.rootView = rootView;
        this.btnRecharge = btnRecharge;
        this.btnTwistHundred = btnTwistHundred;
        this.btnTwistOnce = btnTwistOnce;
        this.btnTwistTen = btnTwistTen;
        this.clContent = clContent;
        this.ivMachine = ivMachine;
        this.llMoney = llMoney;
        this.prizeCover = prizeCover;
        this.tvDescription = tvDescription;
        this.tvGold = tvGold;
        this.tvLimit = tvLimit;
        this.tvTips = tvTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTwistEggsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to build LayoutParams
        // from.
        return inflate(inflater, null, false);
    }

    public static FragmentTwistEggsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies layout params;
        // attaching is done by hand afterwards, and the root view is returned rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_twist_eggs, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTwistEggsBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so after a break id names the first
        // missing view.
        missingId: {
            id = R.id.btn_recharge;
            TextView btnRecharge = rootView.findViewById(id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.btn_twist_hundred;
            TextView btnTwistHundred = rootView.findViewById(id);
            if (btnTwistHundred == null) {
                break missingId;
            }

            id = R.id.btn_twist_once;
            TextView btnTwistOnce = rootView.findViewById(id);
            if (btnTwistOnce == null) {
                break missingId;
            }

            id = R.id.btn_twist_ten;
            TextView btnTwistTen = rootView.findViewById(id);
            if (btnTwistTen == null) {
                break missingId;
            }

            id = R.id.iv_machine;
            SVGAImageView ivMachine = rootView.findViewById(id);
            if (ivMachine == null) {
                break missingId;
            }

            id = R.id.ll_money;
            LinearLayout llMoney = rootView.findViewById(id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.prize_cover;
            PrizeCover prizeCover = rootView.findViewById(id);
            if (prizeCover == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a lookup, so a root of another type
            // throws ClassCastException here.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_gold;
            TextView tvGold = rootView.findViewById(id);
            if (tvGold == null) {
                break missingId;
            }

            id = R.id.tv_limit;
            TextView tvLimit = rootView.findViewById(id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new FragmentTwistEggsBinding((ConstraintLayout) rootView, btnRecharge, btnTwistHundred, btnTwistOnce,
                    btnTwistTen,
                    ivMachine, llMoney, prizeCover, clContent, tvDescription, tvGold, tvLimit,
                    tvTips);
        }
        // Turns the missing id into its full resource name, for example
        // com.minevo.doudou:id/tv_gold, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
