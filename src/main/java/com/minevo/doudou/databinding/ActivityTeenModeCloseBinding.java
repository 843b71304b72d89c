/*
 * Binds the teen mode close screen by view binding. inflate inflates
 * R.layout.activity_teen_mode_close, then bind looks up the back icon, the action SuperTextView
 * and the notice text by ID, throwing for the first one missing. The root LinearLayout is held
 * twice, as rootView for getRoot and as contentLayout, because contentLayout is the root itself
 * rather than a child found by ID.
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

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;

public final class ActivityTeenModeCloseBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SuperTextView tvAction;

  @NonNull
  public final TextView tvNotice;

  private ActivityTeenModeCloseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout contentLayout, @NonNull SuperTextView tvAction,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.contentLayout = contentLayout;
    this.tvAction = tvAction;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the return value is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_teen_mode_close, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup is done, so id keeps the previous value and this step cannot raise the
      // missing-view error. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_action;
      SuperTextView tvAction = (SuperTextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ActivityTeenModeCloseBinding((LinearLayout) rootView, ivBack, contentLayout,
          tvAction, tvNotice);
    }
    // id still names the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
