/*
 * Holds typed references to the avatar image and the gold, nickname and time text views of
 * R.layout.item_give_gold_bill. inflate inflates with attachToParent false and adds the root to
 * the parent only when asked, so the parent can supply layout parameters without the root being
 * attached. bind resolves the four views by ID in a fixed order. It either returns a holder with
 * every field non-null or throws for the first one missing.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class ItemGiveGoldBillBinding implements ViewBinding {

    /**
     * The root cast to ConstraintLayout, returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView avatarImage;

    public final TextView goldText;

    public final TextView nicknameText;

    public final TextView timeText;

    private ItemGiveGoldBillBinding(ConstraintLayout rootView, ImageView avatarImage, TextView goldText, TextView nicknameText, TextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.goldText = goldText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGiveGoldBillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ItemGiveGoldBillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_give_gold_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGiveGoldBillBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks out of this block with id still naming that view. Only a full
        // pass reaches the constructor call.
        missingId: {
            id = R.id.iv_avatar;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.tv_gold;
            TextView goldText = rootView.findViewById(id);
            if (goldText == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView nicknameText = rootView.findViewById(id);
            if (nicknameText == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root is not a ConstraintLayout, even when all
            // four views were found.
            return new ItemGiveGoldBillBinding((ConstraintLayout) rootView, avatarImage, goldText,
                    nicknameText, timeText);
        }
        // Converts the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
