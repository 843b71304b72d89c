/*
 * Abstract data-binding base for the invite-friend screen. It holds typed references to the
 * container, the title bar and five text views, and declares the click-listener variable that
 * concrete subclasses implement. Both inflate overloads end in ViewDataBinding.inflateInternal on
 * activity_invite_friend, with no parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class InviteFriendActivityBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView inviteDescText;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final TextView inviteRewardText;

  @NonNull
  public final TextView inviteButtonText;

  @NonNull
  public final TextView inviteTipText;

  protected View.OnClickListener clickListener2;

  protected InviteFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout inviteContainer, TitleBar titleBar, TextView inviteDescText,
      TextView inviteCodeText, TextView inviteRewardText, TextView inviteButtonText,
      TextView inviteTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteContainer = inviteContainer;
    this.titleBar = titleBar;
    this.inviteDescText = inviteDescText;
    this.inviteCodeText = inviteCodeText;
    this.inviteRewardText = inviteRewardText;
    this.inviteButtonText = inviteButtonText;
    this.inviteTipText = inviteTipText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static InviteFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent has been set on DataBindingUtil, which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment. inflateInternal returns the
    // concrete binding class registered for this layout, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite_friend, null, false, component);
  }
}
