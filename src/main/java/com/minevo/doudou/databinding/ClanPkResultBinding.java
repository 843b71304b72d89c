/*
 * Holds direct references to the views of a clan PK result dialog. inflate builds the layout and
 * hands its root to bind. bind looks up each required view by id, stops at the first one missing,
 * and throws a NullPointerException that names that id. An instance keeps the root
 * ConstraintLayout and thirteen views: four per clan (avatar, result icon, name, score) and five
 * shared ones.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;

public final class ClanPkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView blueClanAvatar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView blueClanResult;

  @NonNull
  public final ImageView redClanResult;

  @NonNull
  public final CircleImageView redClanAvatar;

  @NonNull
  public final TextView blueClanName;

  @NonNull
  public final TextView blueClanScore;

  @NonNull
  public final TextView checkDetail;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView getIt;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView redClanName;

  @NonNull
  public final TextView redClanScore;

  /**
   * Private, so instances come only from bind, after every view has been found; that is why each
   * field can be marked non-null.
   */
  private ClanPkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView blueClanAvatar, @NonNull ImageView background,
      @NonNull ImageView blueClanResult, @NonNull ImageView redClanResult,
      @NonNull CircleImageView redClanAvatar, @NonNull TextView blueClanName,
      @NonNull TextView blueClanScore, @NonNull TextView checkDetail, @NonNull TextView divider,
      @NonNull TextView getIt, @NonNull TextView notice, @NonNull TextView redClanName,
      @NonNull TextView redClanScore) {
    this.rootView = rootView;
    this.blueClanAvatar = blueClanAvatar;
    this.background = background;
    this.blueClanResult = blueClanResult;
    this.redClanResult = redClanResult;
    this.redClanAvatar = redClanAvatar;
    this.blueClanName = blueClanName;
    this.blueClanScore = blueClanScore;
    this.checkDetail = checkDetail;
    this.divider = divider;
    this.getIt = getIt;
    this.notice = notice;
    this.redClanName = redClanName;
    this.redClanScore = redClanScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClanPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that inflate returns the layout's own root
    // rather than the parent, then adds the root by hand; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_clan_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanPkResultBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // A break leaves this block early and falls through to the throw; the block is left normally
    // only through its final return.
    missingId: {
      id = R.id.blue_clan_avatar;
      CircleImageView blueClanAvatar = rootView.findViewById(id);
      if (blueClanAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_blue_clan_result;
      ImageView blueClanResult = rootView.findViewById(id);
      if (blueClanResult == null) {
        break missingId;
      }

      id = R.id.iv_red_clan_result;
      ImageView redClanResult = rootView.findViewById(id);
      if (redClanResult == null) {
        break missingId;
      }

      id = R.id.red_clan_avatar;
      CircleImageView redClanAvatar = rootView.findViewById(id);
      if (redClanAvatar == null) {
        break missingId;
      }

      id = R.id.tv_blue_clan_name;
      TextView blueClanName = rootView.findViewById(id);
      if (blueClanName == null) {
        break missingId;
      }

      id = R.id.tv_blue_clan_score;
      TextView blueClanScore = rootView.findViewById(id);
      if (blueClanScore == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView checkDetail = rootView.findViewById(id);
      if (checkDetail == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      TextView getIt = rootView.findViewById(id);
      if (getIt == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tv_red_clan_name;
      TextView redClanName = rootView.findViewById(id);
      if (redClanName == null) {
        break missingId;
      }

      id = R.id.tv_red_clan_score;
      TextView redClanScore = rootView.findViewById(id);
      if (redClanScore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other view type
      // throws ClassCastException.
      return new ClanPkResultBinding((ConstraintLayout) rootView, blueClanAvatar, background,
          blueClanResult, redClanResult, redClanAvatar, blueClanName, blueClanScore, checkDetail,
          divider, getIt, notice, redClanName, redClanScore);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
