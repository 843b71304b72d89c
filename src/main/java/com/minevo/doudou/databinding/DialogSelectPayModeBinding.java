/*
 * Binds the dialog_select_pay_mode layout. bind finds five child views by ID under the inflated
 * root and stores them, with the root cast to LinearLayout, in a new instance. It follows the same
 * steps as the pay-mode-2 binding but without the money and cancel text views, so the layout it
 * accepts needs only rb_alipay, rb_wechat, rg, tv_confirm and tv_more.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;

public final class DialogSelectPayModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMore;

  private DialogSelectPayModeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull RadioGroup rg,
      @NonNull TextView tvConfirm, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rg = rg;
    this.tvConfirm = tvConfirm;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the layout params here; attachment is done separately
    // so the root is added once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_pay_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPayModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss; id then still holds that view's ID
    // for the error below.
    missingId: {
      id = R.id.rb_alipay;
      // The assignment types the result, so a view with the right ID but a different class fails
      // here with ClassCastException rather than later.
      RadioButton rbAlipay = rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      return new DialogSelectPayModeBinding((LinearLayout) rootView, rbAlipay, rbWechat, rg,
          tvConfirm, tvMore);
    }
    // Converts the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
