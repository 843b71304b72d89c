/*
 * Binds the teen mode password screen. inflate inflates R.layout.activity_teen_mode_pwd, then bind
 * finds the CodeEditText, back icon, PasswordKeyboardView, hint and title by ID in that order. It
 * stops at the first missing view with a NullPointerException that names it. contentLayout is not
 * looked up: it is the root LinearLayout, so getRoot and contentLayout return the same view.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.CodeEditText;
import com.minevo.doudou.ui.widget.password.PasswordKeyboardView;

public final class ActivityTeenModePwdBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks only that this view exists with this type; connecting it to keyboardView is left
   * to the caller.
   */
  @NonNull
  public final CodeEditText codeEditText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PasswordKeyboardView keyboardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityTeenModePwdBinding(@NonNull LinearLayout rootView,
      @NonNull CodeEditText codeEditText, @NonNull ImageView ivBack,
      @NonNull PasswordKeyboardView keyboardView, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.ivBack = ivBack;
    this.keyboardView = keyboardView;
    this.contentLayout = contentLayout;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_teen_mode_pwd, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModePwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups decides which ID the error reports when more than one view is
      // missing; the first in this order wins.
      id = R.id.code_edit_text;
      CodeEditText codeEditText = (CodeEditText) rootView.findViewById(id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      PasswordKeyboardView keyboardView = (PasswordKeyboardView) rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      // The root cast serves as contentLayout, so no ID is checked for it and id is left
      // unchanged.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object.
      return new ActivityTeenModePwdBinding((LinearLayout) rootView, codeEditText, ivBack,
          keyboardView, contentLayout, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the resource name of the view that was not found, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
