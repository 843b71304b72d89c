/*
 * Butter Knife binding for AuthSettingAdapter: the constructor finds the three annotated views in
 * the row and assigns them to the target's fields, and unbind sets them back to null.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.widget.IOSSwitchView;

public class AuthSettingAdapter_ViewBinding implements Unbinder {
  private AuthSettingAdapter target;

  public AuthSettingAdapter_ViewBinding(AuthSettingAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or if the view is not of the named type.
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
    target.tvAuthDesc = Utils.findRequiredViewAsType(source, R.id.tv_auth_desc, "field 'tvAuthDesc'", TextView.class);
    target.isvCheck = Utils.findRequiredViewAsType(source, R.id.isv_check, "field 'isvCheck'", IOSSwitchView.class);
  }

  @Override
  public void unbind() {
    AuthSettingAdapter target = this.target;
    // A second unbind throws IllegalStateException, because the first one clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthName = null;
    target.tvAuthDesc = null;
    target.isvCheck = null;
  }
}
