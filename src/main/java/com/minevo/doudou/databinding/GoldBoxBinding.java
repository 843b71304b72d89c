/*
 * Holds typed references to the views of the gold box layout so callers need no repeated lookups.
 * Either inflate overload inflates fragment_gold_box and hands the resulting view to bind. bind
 * finds each required child by id, stops at the first one missing and throws with that id's
 * resource name, and otherwise passes all the views to the private constructor. The root must be a
 * ConstraintLayout; it is stored both as the value getRoot returns and as the public clRoot field.
 * All fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.goldbox.CritProgressBar;
import com.minevo.doudou.avroom.goldbox.PrizeCover;
import com.minevo.doudou.avroom.goldbox.widget.StrokeTextView;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot; the public fields
 * are how callers reach the individual views.
 */
public final class GoldBoxBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private because getRoot exposes it; it refers to the same object as clRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView bgCritPb;
    @NonNull
    public final TextView btnRecharge;
    @NonNull
    public final ConstraintLayout clCrit;
    @NonNull
    public final LinearLayout flCritStart;
    @NonNull
    public final ImageView ivCritGift;
    @NonNull
    public final SVGAImageView ivMachine;
    @NonNull
    public final LinearLayout llMoney;
    @NonNull
    public final CritProgressBar pbCrit;
    @NonNull
    public final PrizeCover prizeCover;
    @NonNull
    public final RadioButton rbOpenHundred;
    @NonNull
    public final RadioButton rbOpenOnce;
    @NonNull
    public final RadioButton rbOpenTen;
    @NonNull
    public final RadioGroup rgCount;
    /**
     * Not looked up by id: bind assigns it the root view itself, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final SVGAImageView svgaBoxCritical;
    @NonNull
    public final TextView tvCritHelp;
    @NonNull
    public final TextView tvCritRate;
    @NonNull
    public final StrokeTextView tvCritTime;
    @NonNull
    public final TextView tvCriticalExpire;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvKey;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvTips;

    /**
     * Private so that instances come only from bind, which checks every argument for null before
     * calling this.
     */
    private GoldBoxBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ImageView bgCritPb, @NonNull TextView btnRecharge, @NonNull ConstraintLayout clCrit,
                           @NonNull LinearLayout flCritStart, @NonNull ImageView ivCritGift, @NonNull SVGAImageView ivMachine,
                           @NonNull LinearLayout llMoney, @NonNull CritProgressBar pbCrit, @NonNull PrizeCover prizeCover,
                           @NonNull RadioButton rbOpenHundred, @NonNull RadioButton rbOpenOnce,
                           @NonNull RadioButton rbOpenTen, @NonNull RadioGroup rgCount, @NonNull ConstraintLayout clRoot,
                           @NonNull SVGAImageView svgaBoxCritical, @NonNull TextView tvCritHelp,
                           @NonNull TextView tvCritRate, @NonNull StrokeTextView tvCritTime, @NonNull TextView tvCriticalExpire,
                           @NonNull TextView tvGold, @NonNull TextView tvKey, @NonNull TextView tvLimit,
                           @NonNull TextView tvOpen, @NonNull TextView tvTips) {
        this.rootLayout = rootLayout;
        this.bgCritPb = bgCritPb;
        this.btnRecharge = btnRecharge;
        this.clCrit = clCrit;
        this.flCritStart = flCritStart;
        this.ivCritGift = ivCritGift;
        this.ivMachine = ivMachine;
        this.llMoney = llMoney;
        this.pbCrit = pbCrit;
        this.prizeCover = prizeCover;
        this.rbOpenHundred = rbOpenHundred;
        this.rbOpenOnce = rbOpenOnce;
        this.rbOpenTen = rbOpenTen;
        this.rgCount = rgCount;
        this.clRoot = clRoot;
        this.svgaBoxCritical = svgaBoxCritical;
        this.tvCritHelp = tvCritHelp;
        this.tvCritRate = tvCritRate;
        this.tvCritTime = tvCritTime;
        this.tvCriticalExpire = tvCriticalExpire;
        this.tvGold = tvGold;
        this.tvKey = tvKey;
        this.tvLimit = tvLimit;
        this.tvOpen = tvOpen;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static GoldBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated view rather than the parent;
        // attaching is done separately below so that bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_gold_box, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldBoxBinding bind(@NonNull View root) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // Each break leaves this labeled block with id still holding the id that failed, skipping
        // the return and falling through to the throw below. Lookups run in a fixed order, so with
        // several views missing only the first one in that order is reported.
        missingId: {
            id = R.id.bg_crit_pb;
            // findViewById searches root and its descendants and returns the view cast to the
            // declared type, so a view of another class under this id raises ClassCastException
            // instead of the missing-view exception.
            ImageView bgCritPb = root.findViewById(id);
            if (bgCritPb == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            TextView btnRecharge = root.findViewById(id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.cl_crit;
            ConstraintLayout clCrit = root.findViewById(id);
            if (clCrit == null) {
                break missingId;
            }

            id = R.id.fl_crit_start;
            LinearLayout flCritStart = root.findViewById(id);
            if (flCritStart == null) {
                break missingId;
            }

            id = R.id.iv_crit_gift;
            ImageView ivCritGift = root.findViewById(id);
            if (ivCritGift == null) {
                break missingId;
            }

            id = R.id.iv_machine;
            SVGAImageView ivMachine = root.findViewById(id);
            if (ivMachine == null) {
                break missingId;
            }

            id = R.id.ll_money;
            LinearLayout llMoney = root.findViewById(id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.pb_crit;
            // CritProgressBar and PrizeCover are app view classes; the layout must declare these
            // ids with these exact classes or a subclass for the lookups to succeed.
            CritProgressBar pbCrit = root.findViewById(id);
            if (pbCrit == null) {
                break missingId;
            }

            id = R.id.prize_cover;
            PrizeCover prizeCover = root.findViewById(id);
            if (prizeCover == null) {
                break missingId;
            }

            id = R.id.rb_open_hundred;
            RadioButton rbOpenHundred = root.findViewById(id);
            if (rbOpenHundred == null) {
                break missingId;
            }

            id = R.id.rb_open_once;
            RadioButton rbOpenOnce = root.findViewById(id);
            if (rbOpenOnce == null) {
                break missingId;
            }

            id = R.id.rb_open_ten;
            RadioButton rbOpenTen = root.findViewById(id);
            if (rbOpenTen == null) {
                break missingId;
            }

            id = R.id.rg_count;
            RadioGroup rgCount = root.findViewById(id);
            if (rgCount == null) {
                break missingId;
            }

            // The root itself becomes clRoot rather than being looked up. This cast, like the one
            // in the constructor call, throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            ConstraintLayout clRoot = (ConstraintLayout) root;

            id = R.id.svga_box_critical;
            SVGAImageView svgaBoxCritical = root.findViewById(id);
            if (svgaBoxCritical == null) {
                break missingId;
            }

            id = R.id.tv_crit_help;
            TextView tvCritHelp = root.findViewById(id);
            if (tvCritHelp == null) {
                break missingId;
            }

            id = R.id.tv_crit_rate;
            TextView tvCritRate = root.findViewById(id);
            if (tvCritRate == null) {
                break missingId;
            }

            id = R.id.tv_crit_time;
            StrokeTextView tvCritTime = root.findViewById(id);
            if (tvCritTime == null) {
                break missingId;
            }

            id = R.id.tv_critical_expire;
            TextView tvCriticalExpire = root.findViewById(id);
            if (tvCriticalExpire == null) {
                break missingId;
            }

            id = R.id.tv_gold;
            TextView tvGold = root.findViewById(id);
            if (tvGold == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = root.findViewById(id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_limit;
            TextView tvLimit = root.findViewById(id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView tvOpen = root.findViewById(id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = root.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no argument here is null.
            return new GoldBoxBinding((ConstraintLayout) root, bgCritPb, btnRecharge, clCrit,
                    flCritStart, ivCritGift, ivMachine, llMoney, pbCrit, prizeCover, rbOpenHundred,
                    rbOpenOnce, rbOpenTen, rgCount, clRoot, svgaBoxCritical, tvCritHelp, tvCritRate,
                    tvCritTime, tvCriticalExpire, tvGold, tvKey, tvLimit, tvOpen, tvTips);
        }
        // getResourceName turns the numeric id into its package:type/name form, for example a name
        // ending in id/tv_tips for the last lookup, so the message identifies the view by name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
