/*
 * Holds typed references to the views of the ball-box fragment layout so callers avoid repeated
 * lookups. inflate builds the layout and delegates to bind, which looks up each required view by
 * id inside a labelled block. The first id that is not found breaks out of the block, and its
 * resource name goes into a NullPointerException. When every lookup succeeds, the root itself is
 * reused as containerLayout and all fields are set once, as finals, in the private constructor.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.goldbox.BallBoxPrizeCover;

public final class FragmentBallBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnTwistHundred;

  @NonNull
  public final TextView btnTwistOnce;

  @NonNull
  public final TextView btnTwistTen;

  @NonNull
  public final Guideline glAnimTopAlign;

  @NonNull
  public final Guideline glDesTopAlign;

  @NonNull
  public final AnimView ivMachine;

  @NonNull
  public final AnimView ivMachineCover;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final BallBoxPrizeCover prizeCover;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvLimit;

  private FragmentBallBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRecharge,
      @NonNull TextView btnTwistHundred, @NonNull TextView btnTwistOnce,
      @NonNull TextView btnTwistTen, @NonNull Guideline glAnimTopAlign,
      @NonNull Guideline glDesTopAlign, @NonNull AnimView ivMachine,
      @NonNull AnimView ivMachineCover, @NonNull LinearLayout llMoney,
      @NonNull BallBoxPrizeCover prizeCover, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvGold, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnTwistHundred = btnTwistHundred;
    this.btnTwistOnce = btnTwistOnce;
    this.btnTwistTen = btnTwistTen;
    this.glAnimTopAlign = glAnimTopAlign;
    this.glDesTopAlign = glDesTopAlign;
    this.ivMachine = ivMachine;
    this.ivMachineCover = ivMachineCover;
    this.llMoney = llMoney;
    this.prizeCover = prizeCover;
    this.containerLayout = containerLayout;
    this.tvDescription = tvDescription;
    this.tvGold = tvGold;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBallBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBallBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand means the call returns the layout's own
    // root, so bind receives the ConstraintLayout rather than the parent. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ball_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBallBoxBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below instead of
    // repeating the throw.
    missingId: {
      id = R.id.btn_recharge;
      TextView btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_twist_hundred;
      TextView btnTwistHundred = rootView.findViewById(id);
      if (btnTwistHundred == null) {
        break missingId;
      }

      id = R.id.btn_twist_once;
      TextView btnTwistOnce = rootView.findViewById(id);
      if (btnTwistOnce == null) {
        break missingId;
      }

      id = R.id.btn_twist_ten;
      TextView btnTwistTen = rootView.findViewById(id);
      if (btnTwistTen == null) {
        break missingId;
      }

      id = R.id.gl_anim_top_align;
      Guideline glAnimTopAlign = rootView.findViewById(id);
      if (glAnimTopAlign == null) {
        break missingId;
      }

      id = R.id.gl_des_top_align;
      Guideline glDesTopAlign = rootView.findViewById(id);
      if (glDesTopAlign == null) {
        break missingId;
      }

      id = R.id.iv_machine;
      AnimView ivMachine = rootView.findViewById(id);
      if (ivMachine == null) {
        break missingId;
      }

      id = R.id.iv_machine_cover;
      AnimView ivMachineCover = rootView.findViewById(id);
      if (ivMachineCover == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.prize_cover;
      BallBoxPrizeCover prizeCover = rootView.findViewById(id);
      if (prizeCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      return new FragmentBallBoxBinding((ConstraintLayout) rootView, btnRecharge, btnTwistHundred,
          btnTwistOnce, btnTwistTen, glAnimTopAlign, glDesTopAlign, ivMachine, ivMachineCover,
          llMoney, prizeCover, containerLayout, tvDescription, tvGold, tvLimit);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_limit, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
