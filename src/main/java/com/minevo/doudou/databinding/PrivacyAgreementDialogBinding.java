/*
 * Holds typed references to the privacy-agreement dialog's button row, content text, title and two
 * further text views, with no data binding involved. inflate creates the layout detached and
 * passes its root to bind. bind finds each of the five views by id in a fixed order. It returns a
 * holder only when all five are found, and otherwise throws naming the first missing id.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.widget.MediumBlodTextView;

public final class PrivacyAgreementDialogBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final LinearLayout llPrivacyBtn;

    public final MediumBlodTextView tvPrivacyContent;

    public final TextView tvPrivacyNextSay;

    public final TextView tvPrivacyNow;

    public final TextView tvPrivacyTitle;

    private PrivacyAgreementDialogBinding(ConstraintLayout rootView, LinearLayout llPrivacyBtn,
                                          MediumBlodTextView tvPrivacyContent, TextView tvPrivacyNextSay,
                                          TextView tvPrivacyNow, TextView tvPrivacyTitle) {
        this.rootView = rootView;
        this.llPrivacyBtn = llPrivacyBtn;
        this.tvPrivacyContent = tvPrivacyContent;
        this.tvPrivacyNextSay = tvPrivacyNextSay;
        this.tvPrivacyNow = tvPrivacyNow;
        this.tvPrivacyTitle = tvPrivacyTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PrivacyAgreementDialogBinding inflate(
            LayoutInflater inflater) {
        // A null parent and false mean the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static PrivacyAgreementDialogBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets a given parent supply layout params without
        // adding the view twice. The view is added below only on request.
        View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyAgreementDialogBinding bind(View rootView) {
        int id;
        // Any break skips the return and goes to the throw, with id left at the lookup that
        // failed.
        missingId:
        {
            id = R.id.ll_privacy_btn;
            LinearLayout llPrivacyBtn = rootView.findViewById(id);
            if (llPrivacyBtn == null) {
                break missingId;
            }

            id = R.id.tv_privacy_content;
            // The generic findViewById casts to MediumBlodTextView. A plain TextView with this id
            // therefore throws ClassCastException instead of the missing-view error.
            MediumBlodTextView tvPrivacyContent = rootView.findViewById(id);
            if (tvPrivacyContent == null) {
                break missingId;
            }

            id = R.id.tv_privacy_next_say;
            TextView tvPrivacyNextSay = rootView.findViewById(id);
            if (tvPrivacyNextSay == null) {
                break missingId;
            }

            id = R.id.tv_privacy_now;
            TextView tvPrivacyNow = rootView.findViewById(id);
            if (tvPrivacyNow == null) {
                break missingId;
            }

            id = R.id.tv_privacy_title;
            TextView tvPrivacyTitle = rootView.findViewById(id);
            if (tvPrivacyTitle == null) {
                break missingId;
            }

            // The cast requires the root of dialog_privacy_agreement to be a ConstraintLayout.
            return new PrivacyAgreementDialogBinding((ConstraintLayout) rootView, llPrivacyBtn,
                    tvPrivacyContent, tvPrivacyNextSay, tvPrivacyNow, tvPrivacyTitle);
        }
        // Turns the failed id into its resource name so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
