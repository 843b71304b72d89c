/*
 * Binds the view_tag_item layout, a LinearLayout with an image, a name label and a count label, by
 * direct id lookup. inflate builds the tree detached, attaches it to the parent only when asked,
 * and passes the root to bind. bind checks the three children in order and throws on the first one
 * that is absent; otherwise it returns a holder whose getRoot yields the root.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.widget.MediumBlodTextView;

public final class ViewTagItemBinding implements ViewBinding {

  /**
   * Root passed to bind; its children are looked up by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagItemImg;

  @NonNull
  public final MediumBlodTextView tvTagItemName;

  @NonNull
  public final TextView tvTagItemNum;

  /**
   * Private, so instances are created only by bind, after it has found all three views.
   */
  private ViewTagItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagItemImg,
      @NonNull MediumBlodTextView tvTagItemName, @NonNull TextView tvTagItemNum) {
    this.rootView = rootView;
    this.ivTagItemImg = ivTagItemImg;
    this.tvTagItemName = tvTagItemName;
    this.tvTagItemNum = tvTagItemNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not applied until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is false here; the addView below does the
    // attaching, so bind always sees the same root.
    View root = inflater.inflate(R.layout.view_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagItemBinding bind(@NonNull View rootView) {
    // Tracks the current id so the failure message names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_tag_item_img;
      ImageView ivTagItemImg = (ImageView) rootView.findViewById(id);
      if (ivTagItemImg == null) {
        break missingId;
      }

      id = R.id.tv_tag_item_name;
      // The layout must declare MediumBlodTextView for this id, or a ClassCastException is thrown
      // instead of the missing-view error.
      MediumBlodTextView tvTagItemName = (MediumBlodTextView) rootView.findViewById(id);
      if (tvTagItemName == null) {
        break missingId;
      }

      id = R.id.tv_tag_item_num;
      TextView tvTagItemNum = (TextView) rootView.findViewById(id);
      if (tvTagItemNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ViewTagItemBinding((LinearLayout) rootView, ivTagItemImg, tvTagItemName,
          tvTagItemNum);
    }
    // Reached only through a break; the resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
