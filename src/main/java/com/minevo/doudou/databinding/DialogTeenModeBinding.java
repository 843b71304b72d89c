/*
 * Binds the dialog_teen_mode layout, whose root must be a FrameLayout. bind finds the tv_get_it
 * SuperTextView and the tv_set_teen_mode TextView and wraps them with the root, throwing a
 * NullPointerException that names the first ID it cannot find.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;

public final class DialogTeenModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvGetIt;

  @NonNull
  public final TextView tvSetTeenMode;

  private DialogTeenModeBinding(@NonNull FrameLayout rootView, @NonNull SuperTextView tvGetIt,
      @NonNull TextView tvSetTeenMode) {
    this.rootView = rootView;
    this.tvGetIt = tvGetIt;
    this.tvSetTeenMode = tvSetTeenMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params apply without adding the view; the addView
    // below attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenModeBinding bind(@NonNull View rootView) {
    int id;
    // tv_get_it is checked first, so if both views are missing the error names tv_get_it.
    missingId: {
      id = R.id.tv_get_it;
      // The view must really be a SuperTextView; a plain TextView with this ID fails here with
      // ClassCastException.
      SuperTextView tvGetIt = rootView.findViewById(id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tv_set_teen_mode;
      TextView tvSetTeenMode = rootView.findViewById(id);
      if (tvSetTeenMode == null) {
        break missingId;
      }

      return new DialogTeenModeBinding((FrameLayout) rootView, tvGetIt, tvSetTeenMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
