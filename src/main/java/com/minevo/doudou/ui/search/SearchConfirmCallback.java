package com.minevo.doudou.ui.search;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Dialog actions for a gift search. Confirm sends a gift to keyword through
 * SearchActivity.onGiftConfirmed.
 */
public final class SearchConfirmCallback implements CommonDialog.ActionListener {
  public final SearchActivity activity;

  public final String keyword;

  public SearchConfirmCallback(SearchActivity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  @Override
  public final void onConfirm() {
    activity.onGiftConfirmed(keyword);
  }

  @Override
  public void onCancel() {
    // Cancel sends no gift and passes this callback to ListenerHelper.attach.
    ListenerHelper.attach(this);
  }
}
