/*
 * Binds the dialog_select_pay_mode2 layout without data binding. inflate loads the layout and
 * hands its root to bind, which looks up seven child views by ID and passes them, with the root
 * cast to LinearLayout, to the private constructor. Callers then read the views from public final
 * fields and the root from getRoot. A missing view stops binding with a NullPointerException that
 * names the first absent ID.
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

public final class DialogSelectPayMode2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, so a layout with a different root
   * type fails with ClassCastException.
   */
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
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSelectPayCancel;

  private DialogSelectPayMode2Binding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull RadioGroup rg,
      @NonNull TextView tvConfirm, @NonNull TextView tvMoney, @NonNull TextView tvMore,
      @NonNull TextView tvSelectPayCancel) {
    this.rootView = rootView;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rg = rg;
    this.tvConfirm = tvConfirm;
    this.tvMoney = tvMoney;
    this.tvMore = tvMore;
    this.tvSelectPayCancel = tvSelectPayCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPayMode2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPayMode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; the view
    // is added by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_pay_mode2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPayMode2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found.
    // For example, if rb_alipay exists but rb_wechat does not, the error names rb_wechat and the
    // later IDs are never checked.
    missingId: {
      id = R.id.rb_alipay;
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

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_select_pay_cancel;
      TextView tvSelectPayCancel = rootView.findViewById(id);
      if (tvSelectPayCancel == null) {
        break missingId;
      }

      return new DialogSelectPayMode2Binding((LinearLayout) rootView, rbAlipay, rbWechat, rg,
          tvConfirm, tvMoney, tvMore, tvSelectPayCancel);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
