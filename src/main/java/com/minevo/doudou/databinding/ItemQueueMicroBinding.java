/*
 * View binding for the item_queue_micro row, with no data expressions. inflate builds the layout,
 * and bind resolves five required children by id under a ConstraintLayout root. bind checks the
 * ids in a fixed order and stops at the first one that is missing, reporting its resource name in
 * a NullPointerException. Once construction succeeds, no view field is null. getRoot returns the
 * root stored at construction.
 */
package com.minevo.doudou.databinding;

import com.minevo.doudou.R;

public final class ItemQueueMicroBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView genderText;
    @androidx.annotation.NonNull
    public final android.widget.TextView nicknameText;
    @androidx.annotation.NonNull
    public final android.widget.TextView operatorText;
    @androidx.annotation.NonNull
    public final android.view.View bottomLine;

    /**
     * Private, so instances only come from bind, after every view has been found.
     */
    private ItemQueueMicroBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView avatarImage, @androidx.annotation.NonNull android.widget.TextView genderText, @androidx.annotation.NonNull android.widget.TextView nicknameText, @androidx.annotation.NonNull android.widget.TextView operatorText, @androidx.annotation.NonNull android.view.View bottomLine) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.genderText = genderText;
        this.nicknameText = nicknameText;
        this.operatorText = operatorText;
        this.bottomLine = bottomLine;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemQueueMicroBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemQueueMicroBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the row's own root is returned. Attaching
        // then goes through addView, which needs a non-null parent whenever attachToParent is
        // true.
        android.view.View root = inflater.inflate(R.layout.item_queue_micro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemQueueMicroBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id holds the last id tried, so the error after the block names exactly the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labelled block; only a full success reaches the
        // return inside it.
        missingId: {
            id = R.id.iv_avatar;
            android.widget.ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.tv_gender;
            android.widget.TextView genderText = rootView.findViewById(id);
            if (genderText == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            android.widget.TextView nicknameText = rootView.findViewById(id);
            if (nicknameText == null) {
                break missingId;
            }
            id = R.id.tv_operator;
            android.widget.TextView operatorText = rootView.findViewById(id);
            if (operatorText == null) {
                break missingId;
            }
            id = R.id.view_bottom_line;
            android.view.View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemQueueMicroBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatarImage,
                    genderText, nicknameText, operatorText, bottomLine);
        }
        // Example: if tv_nickname is absent, id still equals R.id.tv_nickname here, and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
