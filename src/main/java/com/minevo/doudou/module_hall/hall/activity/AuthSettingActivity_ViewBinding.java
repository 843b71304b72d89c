/*
 * Looks up the avatar image, the name text and the permission-row container under the given root
 * view and assigns them to the activity's fields. unbind nulls all three fields and throws if it
 * is called a second time, since the first call clears the target reference.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class AuthSettingActivity_ViewBinding implements Unbinder {
  private AuthSettingActivity target;

  public AuthSettingActivity_ViewBinding(AuthSettingActivity target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mLlAuthGroup = Utils.findRequiredViewAsType(source, R.id.ll_auth_group, "field 'mLlAuthGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.tvName = null;
    target.mLlAuthGroup = null;
  }
}
