/*
 * Binds the dialog_red_package_go_room layout by direct view lookup, with no data-binding
 * variables. inflate creates the view tree detached, optionally adds it to a parent, and always
 * hands the root to bind. bind finds each of the 13 required child views by id and stops at the
 * first one that is absent, turning its id into a NullPointerException message. When all are
 * found, it builds a holder with final fields whose getRoot returns the ConstraintLayout root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.minevo.doudou.R;

public final class DialogRedPackageGoRoomBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout redLayout;

  @NonNull
  public final ImageView avatarImage;

  /**
   * The animation view is only held here; this binding starts no playback.
   */
  @NonNull
  public final SVGAImageView bgAnimView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView goRoomImage;

  /**
   * The guidelines are bound too, so bind fails if the layout drops any of them.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final Guideline line3;

  @NonNull
  public final Guideline line4;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView textText;

  /**
   * Private so instances come only from bind, which reaches this constructor only after every
   * lookup returned a view.
   */
  private DialogRedPackageGoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout redLayout, @NonNull ImageView avatarImage,
      @NonNull SVGAImageView bgAnimView, @NonNull ImageView closeImage,
      @NonNull ImageView goRoomImage, @NonNull Guideline line1, @NonNull Guideline line2,
      @NonNull Guideline line3, @NonNull Guideline line4, @NonNull TextView contentText,
      @NonNull TextView nicknameText, @NonNull TextView roomNameText, @NonNull TextView textText) {
    this.rootView = rootView;
    this.redLayout = redLayout;
    this.avatarImage = avatarImage;
    this.bgAnimView = bgAnimView;
    this.closeImage = closeImage;
    this.goRoomImage = goRoomImage;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.contentText = contentText;
    this.nicknameText = nicknameText;
    this.roomNameText = roomNameText;
    this.textText = textText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackageGoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackageGoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies layout params;
    // the optional attach happens next with addView.
    View root = inflater.inflate(R.layout.dialog_red_package_go_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only beneath root, so attaching first does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageGoRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block can report which view was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block. The only other way out is the return at
    // its end, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.cl_red;
      // findViewById searches root and its descendants. The cast assumes the layout declares this
      // type for the id; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      ConstraintLayout clRed = (ConstraintLayout) rootView.findViewById(id);
      if (clRed == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_anim;
      SVGAImageView ivBgAnim = (SVGAImageView) rootView.findViewById(id);
      if (ivBgAnim == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_go_room;
      ImageView ivGoRoom = (ImageView) rootView.findViewById(id);
      if (ivGoRoom == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = (Guideline) rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = (Guideline) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      Guideline line3 = (Guideline) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      Guideline line4 = (Guideline) rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = com.mango.yinbaoplay.R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = (TextView) rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout; calling bind on any
      // other view type fails here.
      return new DialogRedPackageGoRoomBinding((ConstraintLayout) rootView, clRed, ivAvatar,
          ivBgAnim, ivClose, ivGoRoom, line1, line2, line3, line4, tvContent, tvNickname,
          tvRoomName, tvText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a layout missing a view fails at bind time
    // rather than on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
