/*
 * Holds typed references to the views of the activity_forget_psw_login layout, plus a
 * click-listener slot. The static inflate factories build the layout through the data-binding
 * runtime and return it as this type. A concrete subclass implements setClickListener and decides
 * how that listener reaches the views.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class ActivityForgetPswLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView clearCodeImage;

  @NonNull
  public final ImageView clearPasswordImage;

  @NonNull
  public final ImageView clearPhoneImage;

  @NonNull
  public final ImageView showPasswordImage;

  /**
   * Protected so the concrete subclass can store and read the listener; it starts as null.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityForgetPswLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView submitText, ImageButton backButton, EditText codeEdit,
      EditText passwordEdit, EditText phoneEdit, ImageView clearCodeImage,
      ImageView clearPasswordImage, ImageView clearPhoneImage, ImageView showPasswordImage) {
    // The third argument goes straight to ViewDataBinding as the count of observable fields this
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitText = submitText;
    this.backButton = backButton;
    this.codeEdit = codeEdit;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.clearCodeImage = clearCodeImage;
    this.clearPasswordImage = clearPasswordImage;
    this.clearPhoneImage = clearPhoneImage;
    this.showPasswordImage = showPasswordImage;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null to be passed.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ActivityForgetPswLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, so instances built here match those built
    // by DataBindingUtil without an explicit component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching (null, false), so the caller must add the root
    // to a hierarchy itself. The result is cast to this type, so the runtime must map this layout
    // to a subclass of it, or a ClassCastException follows.
    return (ActivityForgetPswLoginBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_forget_psw_login, null, false, component);
  }
}
