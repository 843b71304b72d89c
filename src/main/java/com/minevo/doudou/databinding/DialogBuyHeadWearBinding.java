/*
 * Exposes the views of the dialog_buy_head_wear layout, plus a HeadWearInfo slot that a concrete
 * subclass binds to them. Callers inflate through the static factories and then pass the item to
 * setHeadWearInfo. The protected field mHeadWearInfo is where the subclass can keep that value.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public abstract class DialogBuyHeadWearBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView headWearImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tipText;

  /**
   * Protected holder for the bound item, readable by the concrete subclass; null until assigned.
   */
  protected HeadWearInfo mHeadWearInfo;

  protected DialogBuyHeadWearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView priceText, ImageView headWearImage, LinearLayout buyLayout,
      TextView dayText, TextView tipText, TextView confirmText) {
    // The parameter order differs from the field declaration order, so a subclass must pass views
    // in this constructor's order.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.priceText = priceText;
    this.headWearImage = headWearImage;
    this.buyLayout = buyLayout;
    this.dayText = dayText;
    this.tipText = tipText;
    this.confirmText = confirmText;
  }

  /**
   * Abstract; the concrete subclass decides how the item is stored and when the views refresh.
   */
  public abstract void setHeadWearInfo(@Nullable HeadWearInfo headWearInfo);

  @NonNull
  public static DialogBuyHeadWearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so both overloads share one inflate path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyHeadWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself, e.g.
    // as a dialog's content.
    return (DialogBuyHeadWearBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_buy_head_wear, null, false, component);
  }
}
