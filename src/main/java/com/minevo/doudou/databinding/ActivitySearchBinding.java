/*
 * Binds the search screen layout by plain view binding rather than data binding. inflate inflates
 * R.layout.activity_search, then bind looks up fourteen child views by ID and stores them in final
 * fields, with the root cast to LinearLayout. Lookups run in a fixed order and stop at the first
 * one that returns null, which is reported by resource name in a NullPointerException. Each
 * instance holds references to one inflated view tree and shares no state with other instances.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.minevo.doudou.R;

public final class ActivitySearchBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot as ViewBinding requires. Its LinearLayout type comes
   * from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchHistory;

  @NonNull
  public final FlexboxLayout flSearchHistory;

  /**
   * Both fields are ConstraintLayout Group objects, so setting the visibility of a group changes
   * every view it references at once.
   */
  @NonNull
  public final Group groupEnterRoomHistory;

  @NonNull
  public final Group groupSearchHistory;

  @NonNull
  public final ImageView ivDeleteEnterRoomHistory;

  @NonNull
  public final ImageView ivDeleteSearchHistory;

  @NonNull
  public final RecyclerView rvEnterRoomHistory;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvEnterRoomHistory;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchHistory;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearchHistory, @NonNull FlexboxLayout flSearchHistory,
      @NonNull Group groupEnterRoomHistory, @NonNull Group groupSearchHistory,
      @NonNull ImageView ivDeleteEnterRoomHistory, @NonNull ImageView ivDeleteSearchHistory,
      @NonNull RecyclerView rvEnterRoomHistory, @NonNull RecyclerView rvSearchResult,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon, @NonNull ImageView tvCancel,
      @NonNull TextView tvEnterRoomHistory, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.clSearchHistory = clSearchHistory;
    this.flSearchHistory = flSearchHistory;
    this.groupEnterRoomHistory = groupEnterRoomHistory;
    this.groupSearchHistory = groupSearchHistory;
    this.ivDeleteEnterRoomHistory = ivDeleteEnterRoomHistory;
    this.ivDeleteSearchHistory = ivDeleteSearchHistory;
    this.rvEnterRoomHistory = rvEnterRoomHistory;
    this.rvSearchResult = rvSearchResult;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.tvCancel = tvCancel;
    this.tvEnterRoomHistory = tvEnterRoomHistory;
    this.tvSearch = tvSearch;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the layout_ attributes of the XML
    // root cannot be resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. The parent then
    // only supplies layout params, and the return value is the inflated view itself rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a break the error names the view that was
    // missing.
    int id;
    // Labeled block: any null lookup breaks out to the throw below. Reaching the return means all
    // fourteen views were found.
    missingId: {
      id = R.id.cl_search_history;
      // findViewById searches the root and its descendants. The cast assumes the layout declares
      // this ID with that view type; a mismatch throws ClassCastException, not the missing-view
      // error.
      ConstraintLayout clSearchHistory = (ConstraintLayout) rootView.findViewById(id);
      if (clSearchHistory == null) {
        break missingId;
      }

      id = R.id.fl_search_history;
      FlexboxLayout flSearchHistory = (FlexboxLayout) rootView.findViewById(id);
      if (flSearchHistory == null) {
        break missingId;
      }

      id = R.id.group_enter_room_history;
      Group groupEnterRoomHistory = (Group) rootView.findViewById(id);
      if (groupEnterRoomHistory == null) {
        break missingId;
      }

      id = R.id.group_search_history;
      Group groupSearchHistory = (Group) rootView.findViewById(id);
      if (groupSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_delete_enter_room_history;
      ImageView ivDeleteEnterRoomHistory = (ImageView) rootView.findViewById(id);
      if (ivDeleteEnterRoomHistory == null) {
        break missingId;
      }

      id = R.id.iv_delete_search_history;
      ImageView ivDeleteSearchHistory = (ImageView) rootView.findViewById(id);
      if (ivDeleteSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_enter_room_history;
      RecyclerView rvEnterRoomHistory = (RecyclerView) rootView.findViewById(id);
      if (rvEnterRoomHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = (EditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = (ImageView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter_room_history;
      TextView tvEnterRoomHistory = (TextView) rootView.findViewById(id);
      if (tvEnterRoomHistory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = (TextView) rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A layout whose root is another type fails here
      // with ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, clSearchHistory, flSearchHistory,
          groupEnterRoomHistory, groupSearchHistory, ivDeleteEnterRoomHistory, ivDeleteSearchHistory,
          rvEnterRoomHistory, rvSearchResult, searchEdit, searchIcon, tvCancel, tvEnterRoomHistory,
          tvSearch, tvSearchHistory);
    }
    // This runs only after a lookup returned null. The resource name makes the message readable,
    // for example "...: com.minevo.doudou:id/search_edit".
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; the unchecked exception passes straight through
    // inflate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
