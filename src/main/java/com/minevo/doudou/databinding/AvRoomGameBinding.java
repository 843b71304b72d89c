/*
 * Holds typed references to the views of the fragment_av_room_game layout for a data-binding
 * class. A concrete subclass passes each view into the protected constructor, which stores it in a
 * final field, and callers then reach the views through those fields. The static inflate entry
 * point picks the default binding component and hands it to inflateInternal, which inflates the
 * layout without attaching it to any parent. A click listener is the one settable value, through
 * the abstract setClickListener.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.widget.BottomView;
import com.minevo.doudou.avroom.widget.ClanPKView;
import com.minevo.doudou.avroom.widget.MessageView;
import com.minevo.doudou.avroom.widget.MicroView;
import com.minevo.doudou.ui.widget.Banner;

public abstract class AvRoomGameBinding extends ViewDataBinding {
  /**
   * Field for the click listener, visible to subclasses; nothing in this class reads or writes it.
   */
  protected View.OnClickListener mClickListener;

  @NonNull
  public final Banner bottomBanner;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ClanPKView clanPkView;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SuperTextView primaryButton;

  @NonNull
  public final SuperTextView ballText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final LinearLayout pkLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MicroView microView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final SuperTextView thirdButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView finishPkText;

  @NonNull
  public final TextView titleText;

  /**
   * Proxy for a ViewStub in the layout: the stub's real view exists only after the proxy is
   * inflated, so code must check or inflate it before use.
   */
  @NonNull
  public final ViewStubProxy dataHolder;

  /**
   * Each view argument is stored unchanged into the field of the same name. _localFieldCount goes
   * to ViewDataBinding as the number of observable values the binding watches, not the number of
   * views.
   */
  protected AvRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bottomBanner, Banner topBanner, BottomView bottomView, ImageView giftIcon,
      ClanPKView clanPkView, FrameLayout layoutFrame, EditText inputText,
      RelativeLayout relativeLayout, TextView giftText, ImageView closeIcon,
      SuperTextView primaryButton, SuperTextView ballText, ImageView avatarIcon,
      LinearLayout pkLayout, LinearLayout topLayout,
      MessageView messageView, MicroView microView, ImageView micIcon,
      RecyclerView memberList, SVGAImageView svgaView, SuperTextView thirdButton,
      TextView timeText, TextView countText, TextView finishPkText, TextView titleText,
      ViewStubProxy dataHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBanner = bottomBanner;
    this.topBanner = topBanner;
    this.bottomView = bottomView;
    this.giftIcon = giftIcon;
    this.clanPkView = clanPkView;
    this.layoutFrame = layoutFrame;
    this.inputText = inputText;
    this.relativeLayout = relativeLayout;
    this.giftText = giftText;
    this.closeIcon = closeIcon;
    this.primaryButton = primaryButton;
    this.ballText = ballText;
    this.avatarIcon = avatarIcon;
    this.pkLayout = pkLayout;
    this.topLayout = topLayout;
    this.messageView = messageView;
    this.microView = microView;
    this.micIcon = micIcon;
    this.memberList = memberList;
    this.svgaView = svgaView;
    this.thirdButton = thirdButton;
    this.timeText = timeText;
    this.countText = countText;
    this.finishPkText = finishPkText;
    this.titleText = titleText;
    this.dataHolder = dataHolder;
  }

  /**
   * Abstract: each concrete binding decides how the listener reaches the views.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  @Deprecated
  @NonNull
  public static AvRoomGameBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_av_room_game with no parent and attachToParent false, so the caller must
    // add the root view itself; component is passed through as the binding component.
    return inflateInternal(inflater,  R.layout.fragment_av_room_game, null, false, component);
  }

  @NonNull
  public static AvRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }
}
