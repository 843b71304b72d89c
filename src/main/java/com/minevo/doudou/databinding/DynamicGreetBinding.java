/*
 * Holds the views of a greeting card dialog: avatar, close and dynamic icons, and text views for
 * age, content, dynamic text, greeting, nickname and time, plus a layout Barrier. inflate builds
 * the layout and hands its root to bind. bind resolves each view by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. The root is kept as a CardView.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;

public final class DynamicGreetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView dynamicIcon;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dynamicText;

  @NonNull
  public final TextView greet;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  /**
   * Private, so only bind creates instances, and only once all ten views are found.
   */
  private DynamicGreetBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull CircleImageView avatar, @NonNull ImageView closeIcon, @NonNull ImageView dynamicIcon,
      @NonNull TextView age, @NonNull TextView content, @NonNull TextView dynamicText,
      @NonNull TextView greet, @NonNull TextView nickname, @NonNull TextView time) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.avatar = avatar;
    this.closeIcon = closeIcon;
    this.dynamicIcon = dynamicIcon;
    this.age = age;
    this.content = content;
    this.dynamicText = dynamicText;
    this.greet = greet;
    this.nickname = nickname;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards so bind always gets the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicGreetBinding bind(@NonNull View rootView) {
    // id tracks the id being tried, so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      // A Barrier is itself a View, so findViewById finds it like any other view, and it is
      // required as well.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_dynamic;
      ImageView dynamicIcon = rootView.findViewById(id);
      if (dynamicIcon == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      // This id is taken from a different R class from the other ids, so the layout must carry the
      // id from that class for the lookup to succeed.
      id = com.mango.yinbaoplay.R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView dynamicText = rootView.findViewById(id);
      if (dynamicText == null) {
        break missingId;
      }

      id = R.id.tv_greet;
      TextView greet = rootView.findViewById(id);
      if (greet == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new DynamicGreetBinding((CardView) rootView, barrier, avatar, closeIcon, dynamicIcon,
          age, content, dynamicText, greet, nickname, time);
    }
    // Reached only through a break; getResourceName gives the full name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
