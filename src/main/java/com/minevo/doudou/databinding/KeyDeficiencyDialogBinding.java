/*
 * Holds direct references to the close icon, buy text, content text and hint text of the
 * dialog_key_deficiency layout, without data binding. inflate builds the layout and hands its root
 * to bind. bind looks up each view by id in a fixed order and builds the holder only when all four
 * are present. Otherwise it stops at the first missing id and throws with that id's resource name.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minevo.doudou.R;

public final class KeyDeficiencyDialogBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivClose;

    public final TextView stvBuy;

    public final TextView tvContent;

    public final TextView tvHint;

    private KeyDeficiencyDialogBinding(ConstraintLayout rootView, ImageView ivClose,
                                       TextView stvBuy, TextView tvContent, TextView tvHint) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.stvBuy = stvBuy;
        this.tvContent = tvContent;
        this.tvHint = tvHint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static KeyDeficiencyDialogBinding inflate(
            LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    public static KeyDeficiencyDialogBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent only supply layout params, and attaching happens below. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_key_deficiency, parent, false);
        if (attachToParent) {
            // Added here, after inflation, so the view is attached exactly once.
            parent.addView(root);
        }
        return bind(root);
    }

    public static KeyDeficiencyDialogBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the view that was not found, and the code after the block
        // reports that id.
        missingId:
        {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.stvBuy;
            TextView stvBuy = rootView.findViewById(id);
            if (stvBuy == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new KeyDeficiencyDialogBinding((ConstraintLayout) rootView, ivClose, stvBuy,
                    tvContent, tvHint);
        }
        // Converts the numeric id into its resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
