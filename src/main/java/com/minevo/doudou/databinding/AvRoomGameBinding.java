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

/**
 * Abstract data binding for the game room screen. A concrete subclass supplies setClickListener
 * and the binding logic.
 */
public abstract class AvRoomGameBinding extends ViewDataBinding {
  /**
   * Holds the listener passed to setClickListener so the subclass can apply it to views during
   * binding.
   */
  protected View.OnClickListener mClickListener;

  @NonNull
  public final Banner bottomBanner;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ClanPKView clanPkView;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final EditText gameSearchKeyword;

  @NonNull
  public final RelativeLayout gameSearchLayout;

  @NonNull
  public final TextView labelGameApp;

  @NonNull
  public final ImageView closeIv2;

  @NonNull
  public final SuperTextView labelStv;

  @NonNull
  public final SuperTextView badgeStv;

  @NonNull
  public final ImageView menuFriendVoiceIv;

  @NonNull
  public final LinearLayout layLeftRightGameHotList;

  @NonNull
  public final LinearLayout layLeftRightGameLovedList;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MicroView microView;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RecyclerView recycleViewGameSearch;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final SuperTextView actionStv;

  @NonNull
  public final TextView totalGameSize;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView tipTv;

  /**
   * A proxy rather than a view. The stubbed layout exists only after the stub is inflated, so read
   * its binding or view after that.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * Views arrive in the order the subclass passes them. Two views of the same type, such as the
   * two banners, swap silently if that order changes.
   */
  protected AvRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bottomBanner, Banner topBanner, BottomView bottomView, ImageView closeIv,
      ClanPKView clanPkView, FrameLayout flKeyboard, EditText gameSearchKeyword,
      RelativeLayout gameSearchLayout, TextView labelGameApp, ImageView closeIv2,
      SuperTextView labelStv, SuperTextView badgeStv, ImageView menuFriendVoiceIv,
      LinearLayout layLeftRightGameHotList, LinearLayout layLeftRightGameLovedList,
      MessageView messageView, MicroView microView, ImageView moreIv,
      RecyclerView recycleViewGameSearch, SVGAImageView svgaImageView, SuperTextView actionStv,
      TextView totalGameSize, TextView titleTv, TextView subtitleTv, TextView tipTv,
      ViewStubProxy viewStub) {
    // The base class must be set up before any view field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBanner = bottomBanner;
    this.topBanner = topBanner;
    this.bottomView = bottomView;
    this.closeIv = closeIv;
    this.clanPkView = clanPkView;
    this.flKeyboard = flKeyboard;
    this.gameSearchKeyword = gameSearchKeyword;
    this.gameSearchLayout = gameSearchLayout;
    this.labelGameApp = labelGameApp;
    this.closeIv2 = closeIv2;
    this.labelStv = labelStv;
    this.badgeStv = badgeStv;
    this.menuFriendVoiceIv = menuFriendVoiceIv;
    this.layLeftRightGameHotList = layLeftRightGameHotList;
    this.layLeftRightGameLovedList = layLeftRightGameLovedList;
    this.messageView = messageView;
    this.microView = microView;
    this.moreIv = moreIv;
    this.recycleViewGameSearch = recycleViewGameSearch;
    this.svgaImageView = svgaImageView;
    this.actionStv = actionStv;
    this.totalGameSize = totalGameSize;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.tipTv = tipTv;
    this.viewStub = viewStub;
  }

  /**
   * The listener is stored for binding rather than set on views at once. It takes effect after the
   * next binding pass.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  @Deprecated
  @NonNull
  public static AvRoomGameBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached. The root's XML layout params are therefore not
    // applied until it is added to a container.
    return inflateInternal(inflater,  R.layout.fragment_av_room_game, null, false, component);
  }

  @NonNull
  public static AvRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }
}
