/*
 * Wraps the inflated dialog_invite_micro layout, whose root is a ConstraintLayout, exposing its
 * recycler view and the confirm and title text views. Both inflate overloads inflate without
 * attaching and then go through bind. bind can also be called on a root inflated elsewhere, and it
 * throws NullPointerException at the first child it cannot find.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mango.yinbaoplay.R;

public final class DialogInviteMicroBinding implements ViewBinding {

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    private DialogInviteMicroBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.confirmText = textView;
        this.titleText = textView2;
    }

    @NonNull
    public static DialogInviteMicroBinding bind(@NonNull View view) {
        // The lookups run in constructor-argument order, and i keeps the last ID tried so the
        // exception names the missing view. The recycler ID is read from com.mango.yinbaoplay.R
        // and the text IDs from com.minevo.doudou.R.
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
        if (recyclerView != null) {
            i = com.minevo.doudou.R.id.tv_confirm;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = com.minevo.doudou.R.id.tv_title;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    // The root is cast without a check, so a root of any other type throws
                    // ClassCastException.
                    return new DialogInviteMicroBinding((ConstraintLayout) view, recyclerView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogInviteMicroBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root is returned detached and without layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogInviteMicroBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind gets the layout's own root rather than the
        // parent. When z is true the root is added afterwards, and a null parent then makes
        // addView throw NullPointerException.
        View inflate = layoutInflater.inflate(com.minevo.doudou.R.layout.dialog_invite_micro, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
