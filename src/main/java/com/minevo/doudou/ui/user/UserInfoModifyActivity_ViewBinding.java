/*
 * Connects UserInfoModifyActivity to its layout: the constructor looks up eight views by id and
 * stores them in the activity's fields. It also attaches click listeners to five layout rows, all
 * forwarding to the activity's onClick. unbind reverses both steps and may run only once.
 */
package com.minevo.doudou.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.SquareImageView;

public class UserInfoModifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses the null to detect a second call.
   */
  private UserInfoModifyActivity target;

  /**
   * The five row views are kept only so unbind can remove their listeners.
   */
  private View avatarLayout;

  private View birthLayout;

  private View nickLayout;

  private View descLayout;

  private View audioRecordLayout;

  public UserInfoModifyActivity_ViewBinding(UserInfoModifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout or the view has another type.
    // The message string names the field it was meant for.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", SquareImageView.class);
    target.changeAvatarTip = Utils.findRequiredViewAsType(source, R.id.change_avatar_tip, "field 'changeAvatarTip'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tv_photo_hint, "field 'tvPhotoHint'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onClick'");
    avatarLayout = view;
    // Each row gets its own debouncing listener, which drops rapid repeat clicks before forwarding
    // the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_birth, "method 'onClick'");
    birthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick, "method 'onClick'");
    nickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desc, "method 'onClick'");
    descLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_audiorecord, "method 'onClick'");
    audioRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoModifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.changeAvatarTip = null;
    target.rvPhotos = null;
    target.tvPhotoHint = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvDesc = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
    birthLayout.setOnClickListener(null);
    birthLayout = null;
    nickLayout.setOnClickListener(null);
    nickLayout = null;
    descLayout.setOnClickListener(null);
    descLayout = null;
    audioRecordLayout.setOnClickListener(null);
    audioRecordLayout = null;
  }
}
