/*
 * Wraps the inflated dialog_dynamic_report layout, whose root is a CardView, and exposes its error
 * list container and report text view. Both inflate overloads end in bind, and bind can also be
 * called on a root inflated elsewhere. bind stops at the first child it cannot find and throws
 * with that child's resource name.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class DialogDynamicReportBinding implements ViewBinding {

    @NonNull
    public final LinearLayout errorsLayout;

    @NonNull
    public final TextView reportText;

    @NonNull
    private final CardView rootView;

    private DialogDynamicReportBinding(@NonNull CardView cardView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = cardView;
        this.errorsLayout = linearLayout;
        this.reportText = textView;
    }

    @NonNull
    public static DialogDynamicReportBinding bind(@NonNull View view) {
        // i always holds the ID looked up last, so the exception below names exactly the view that
        // was missing.
        int i = R.id.llErrs;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.tvReport;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                // The root is cast without a check, so a root that is not a CardView throws
                // ClassCastException.
                return new DialogDynamicReportBinding((CardView) view, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogDynamicReportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogDynamicReportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind receives the layout's own root rather than the
        // parent. When z is true the parent is added to afterwards and must not be null, or
        // addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_dynamic_report, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
