/*
 * Binds the red-package dialog layout to typed view fields without any bound variables. Both
 * inflate overloads inflate the layout and pass its root to bind, which looks up each required
 * view by id and hands them all to the private constructor. A view that cannot be found stops bind
 * with a NullPointerException naming that id, so a binding that is returned has every field set.
 * getRoot returns the root ConstraintLayout that bind received.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

/**
 * As a ViewBinding it exposes getRoot to generic code; nothing is recomputed later, so the fields
 * are plain view references valid for the life of the inflated view tree.
 */
public final class DialogRedPackageOpenBinding implements ViewBinding {
    /**
     * Every view field is final and assigned once in the constructor, which only bind calls after
     * confirming each view exists, so none of them is null.
     */
    @NonNull
    public final Barrier banner;
    @NonNull
    public final ConstraintLayout clOpened;
    @NonNull
    public final ConstraintLayout clRed;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarOpened;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final Guideline line1;
    @NonNull
    public final Guideline line1Opened;
    @NonNull
    public final Guideline line2;
    @NonNull
    public final Guideline line2Opened;
    @NonNull
    public final Guideline line3;
    @NonNull
    public final Guideline line3Opened;
    @NonNull
    public final Guideline line4;
    @NonNull
    public final Guideline line5;
    @NonNull
    public final RecyclerView rvGift;
    @NonNull
    public final RecyclerView rvUsers;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentOpened;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final TextView tvDiamondNum;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvNicknameOpened;
    @NonNull
    public final TextView tvNoGet;
    @NonNull
    public final TextView tvOfRed;
    @NonNull
    public final TextView tvRedNum;
    @NonNull
    public final TextView tvTips;
    /**
     * The same object bind received as its argument, kept with its ConstraintLayout type so
     * getRoot needs no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that bind, which checks every view first, is the only way to build an instance;
     * it stores references and does not modify the views.
     */
    private DialogRedPackageOpenBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier banner,
                                        @NonNull ConstraintLayout clOpened, @NonNull ConstraintLayout clRed,
                                        @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarOpened,
                                        @NonNull ImageView ivClose, @NonNull ImageView ivOpen,
                                        @NonNull Guideline line1, @NonNull Guideline line1Opened,
                                        @NonNull Guideline line2, @NonNull Guideline line2Opened,
                                        @NonNull Guideline line3, @NonNull Guideline line3Opened,
                                        @NonNull Guideline line4, @NonNull Guideline line5,
                                        @NonNull RecyclerView rvGift, @NonNull RecyclerView rvUsers,
                                        @NonNull TextView tvContent, @NonNull TextView tvContentOpened,
                                        @NonNull TextView tvDiamond, @NonNull TextView tvDiamondNum,
                                        @NonNull TextView tvNickname, @NonNull TextView tvNicknameOpened,
                                        @NonNull TextView tvNoGet, @NonNull TextView tvOfRed,
                                        @NonNull TextView tvRedNum, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.banner = banner;
        this.clOpened = clOpened;
        this.clRed = clRed;
        this.ivAvatar = ivAvatar;
        this.ivAvatarOpened = ivAvatarOpened;
        this.ivClose = ivClose;
        this.ivOpen = ivOpen;
        this.line1 = line1;
        this.line1Opened = line1Opened;
        this.line2 = line2;
        this.line2Opened = line2Opened;
        this.line3 = line3;
        this.line3Opened = line3Opened;
        this.line4 = line4;
        this.line5 = line5;
        this.rvGift = rvGift;
        this.rvUsers = rvUsers;
        this.tvContent = tvContent;
        this.tvContentOpened = tvContentOpened;
        this.tvDiamond = tvDiamond;
        this.tvDiamondNum = tvDiamondNum;
        this.tvNickname = tvNickname;
        this.tvNicknameOpened = tvNicknameOpened;
        this.tvNoGet = tvNoGet;
        this.tvOfRed = tvOfRed;
        this.tvRedNum = tvRedNum;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedPackageOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout params from the XML are not applied
        // by the inflater and the caller adds getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedPackageOpenBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so the returned view
        // is the layout's own root rather than parent; passing parent still lets the inflater
        // create layout params for that root.
        View root = inflater.inflate(R.layout.dialog_red_package_open, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end in bind, so a layout lacking a required view fails the same way
        // whether it was inflated here or handed in by the caller.
        return bind(root);
    }

    @NonNull
    public static DialogRedPackageOpenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each step assigns it before searching, so after
        // a break it names exactly the view that was not found.
        int id;
        // Labeled block: the success path returns from inside it, so the code after the block is
        // reached only when some lookup breaks out.
        missingId: {
            id = R.id.banner;
            // findViewById searches the root and its descendants; lookups run in this fixed order
            // and stop at the first missing view, so views after it are not checked.
            Barrier banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.cl_opened;
            ConstraintLayout clOpened = rootView.findViewById(id);
            if (clOpened == null) {
                break missingId;
            }

            id = R.id.cl_red;
            ConstraintLayout clRed = rootView.findViewById(id);
            if (clRed == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_opened;
            ImageView ivAvatarOpened = rootView.findViewById(id);
            if (ivAvatarOpened == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_open;
            ImageView ivOpen = rootView.findViewById(id);
            if (ivOpen == null) {
                break missingId;
            }

            // Guidelines and the Barrier are looked up like any other view, so a layout without
            // them fails bind just as a missing text view would.
            id = R.id.line1;
            Guideline line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line1_opened;
            Guideline line1Opened = rootView.findViewById(id);
            if (line1Opened == null) {
                break missingId;
            }

            id = R.id.line2;
            Guideline line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line2_opened;
            Guideline line2Opened = rootView.findViewById(id);
            if (line2Opened == null) {
                break missingId;
            }

            id = R.id.line3;
            Guideline line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line3_opened;
            Guideline line3Opened = rootView.findViewById(id);
            if (line3Opened == null) {
                break missingId;
            }

            id = R.id.line4;
            Guideline line4 = rootView.findViewById(id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            Guideline line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.rv_gift;
            RecyclerView rvGift = rootView.findViewById(id);
            if (rvGift == null) {
                break missingId;
            }

            id = R.id.rv_users;
            RecyclerView rvUsers = rootView.findViewById(id);
            if (rvUsers == null) {
                break missingId;
            }

            // this id comes from the library module's R class
            id = com.mango.yinbaoplay.R.id.tv_content;
            // A missing view here is reported through the same break, with its name resolved from
            // this library id.
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_opened;
            TextView tvContentOpened = rootView.findViewById(id);
            if (tvContentOpened == null) {
                break missingId;
            }

            id = R.id.tv_diamond;
            TextView tvDiamond = rootView.findViewById(id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tv_diamond_num;
            TextView tvDiamondNum = rootView.findViewById(id);
            if (tvDiamondNum == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_nickname_opened;
            TextView tvNicknameOpened = rootView.findViewById(id);
            if (tvNicknameOpened == null) {
                break missingId;
            }

            id = R.id.tv_no_get;
            TextView tvNoGet = rootView.findViewById(id);
            if (tvNoGet == null) {
                break missingId;
            }

            id = R.id.tv_of_red;
            TextView tvOfRed = rootView.findViewById(id);
            if (tvOfRed == null) {
                break missingId;
            }

            id = R.id.tv_red_num;
            TextView tvRedNum = rootView.findViewById(id);
            if (tvRedNum == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout; any other root
            // type fails here with ClassCastException even though every lookup succeeded.
            return new DialogRedPackageOpenBinding((ConstraintLayout) rootView, banner, clOpened,
                    clRed, ivAvatar, ivAvatarOpened, ivClose, ivOpen, line1, line1Opened, line2,
                    line2Opened, line3, line3Opened, line4, line5, rvGift, rvUsers, tvContent,
                    tvContentOpened, tvDiamond, tvDiamondNum, tvNickname, tvNicknameOpened, tvNoGet,
                    tvOfRed, tvRedNum, tvTips);
        }
        // For example, if iv_close is absent the block breaks with id holding R.id.iv_close, and
        // getResourceName turns it into the package:id/iv_close form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null keeps the @NonNull promise on
        // bind's return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
