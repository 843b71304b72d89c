/*
 * Holds typed references to the eleven child views of the first-charge dialog layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, and bind can also be called on a root
 * that was already inflated. bind resolves every view by id once, so later code reads the public
 * fields instead of searching the view tree. The binding keeps no state beyond these references.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class DialogFirstChargeBinding implements ViewBinding {
  /**
   * This root is what getRoot returns. bind casts whatever view it is given to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstChargeBg;

  @NonNull
  public final LinearLayout firstChargeInspire;

  @NonNull
  public final RadioGroup firstChargeTagGroup;

  @NonNull
  public final LinearLayout itemFirst;

  @NonNull
  public final LinearLayout itemSecond;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView firstChargeExplainText;

  @NonNull
  public final TextView firstChargeNowText;

  @NonNull
  public final RadioButton firstChargeTag1;

  @NonNull
  public final RadioButton firstChargeTag2;

  @NonNull
  public final RadioButton firstChargeTag3;

  private DialogFirstChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstChargeBg, @NonNull LinearLayout firstChargeInspire,
      @NonNull RadioGroup firstChargeTagGroup, @NonNull LinearLayout itemFirst,
      @NonNull LinearLayout itemSecond, @NonNull TextView describeText,
      @NonNull TextView firstChargeExplainText, @NonNull TextView firstChargeNowText,
      @NonNull RadioButton firstChargeTag1, @NonNull RadioButton firstChargeTag2,
      @NonNull RadioButton firstChargeTag3) {
    this.rootView = rootView;
    this.firstChargeBg = firstChargeBg;
    this.firstChargeInspire = firstChargeInspire;
    this.firstChargeTagGroup = firstChargeTagGroup;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.describeText = describeText;
    this.firstChargeExplainText = firstChargeExplainText;
    this.firstChargeNowText = firstChargeNowText;
    this.firstChargeTag1 = firstChargeTag1;
    this.firstChargeTag2 = firstChargeTag2;
    this.firstChargeTag3 = firstChargeTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params of the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the new view, and bind needs the dialog's own
    // root. The attach is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_first_charge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in declaration order, and the first null result breaks out of the block. For
    // example, if ll_item_first is absent, the three earlier views were found, id holds
    // R.id.ll_item_first, and the seven later lookups never run.
    missingId: {
      id = R.id.iv_firstcharge_bg;
      ImageView firstChargeBg = rootView.findViewById(id);
      if (firstChargeBg == null) {
        break missingId;
      }

      id = R.id.ll_firstcharge_inspire;
      LinearLayout firstChargeInspire = rootView.findViewById(id);
      if (firstChargeInspire == null) {
        break missingId;
      }

      id = R.id.ll_firstcharge_tag;
      RadioGroup firstChargeTagGroup = rootView.findViewById(id);
      if (firstChargeTagGroup == null) {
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
      TextView describeText = rootView.findViewById(id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_firstcharge_explain;
      TextView firstChargeExplainText = rootView.findViewById(id);
      if (firstChargeExplainText == null) {
        break missingId;
      }

      id = R.id.tv_firstcharge_now;
      TextView firstChargeNowText = rootView.findViewById(id);
      if (firstChargeNowText == null) {
        break missingId;
      }

      id = R.id.tv_firstcharge_tag1;
      RadioButton firstChargeTag1 = rootView.findViewById(id);
      if (firstChargeTag1 == null) {
        break missingId;
      }

      id = R.id.tv_firstcharge_tag2;
      RadioButton firstChargeTag2 = rootView.findViewById(id);
      if (firstChargeTag2 == null) {
        break missingId;
      }

      id = R.id.tv_firstcharge_tag3;
      RadioButton firstChargeTag3 = rootView.findViewById(id);
      if (firstChargeTag3 == null) {
        break missingId;
      }

      // Reached only when every one of the eleven lookups found a view.
      return new DialogFirstChargeBinding((ConstraintLayout) rootView, firstChargeBg,
          firstChargeInspire, firstChargeTagGroup, itemFirst, itemSecond, describeText,
          firstChargeExplainText, firstChargeNowText, firstChargeTag1, firstChargeTag2,
          firstChargeTag3);
    }
    // Turns the failing id into its full resource name, so the exception message names the exact
    // view the layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
