/*
 * Holds the views of a first-charge success dialog: a background image, three linear layouts and
 * two text views, under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind, which looks up each view by id in order and throws a NullPointerException naming the first
 * missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class FirstChargeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout firstChargeInspire;

  @NonNull
  public final LinearLayout itemFirst;

  @NonNull
  public final LinearLayout itemSecond;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView firstChargeNow;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private FirstChargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout firstChargeInspire,
      @NonNull LinearLayout itemFirst, @NonNull LinearLayout itemSecond,
      @NonNull TextView describe, @NonNull TextView firstChargeNow) {
    this.rootView = rootView;
    this.background = background;
    this.firstChargeInspire = firstChargeInspire;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.describe = describe;
    this.firstChargeNow = firstChargeNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so inflate returns the layout root, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_charge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargeDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_firstcharge_bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ll_firstcharge_inspire;
      LinearLayout firstChargeInspire = rootView.findViewById(id);
      if (firstChargeInspire == null) {
        break missingId;
      }

      id = R.id.ll_item_first;
      LinearLayout itemFirst = rootView.findViewById(id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.ll_item_second;
      LinearLayout itemSecond = rootView.findViewById(id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView describe = rootView.findViewById(id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.tv_firstcharge_now;
      TextView firstChargeNow = rootView.findViewById(id);
      if (firstChargeNow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FirstChargeDialogBinding((ConstraintLayout) rootView, background,
          firstChargeInspire, itemFirst, itemSecond, describe, firstChargeNow);
    }
    // Reached only through a break; getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
