/*
 * Connects ClanPKView's annotated fields to views found by id under a source view, and clears them
 * again on unbind. It keeps the target only until unbind, so a binding is used once.
 */
package com.minevo.doudou.avroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class ClanPKView_ViewBinding implements Unbinder {
  private ClanPKView target;

  /**
   * Each lookup needs the id to exist under source with the stated type. Otherwise ButterKnife
   * throws, naming the field in the quoted description, so a layout change that drops or retypes a
   * view fails here rather than later.
   */
  public ClanPKView_ViewBinding(ClanPKView target, View source) {
    this.target = target;

    target.ivPkBg = Utils.findRequiredViewAsType(source, R.id.iv_pk_bg, "field 'ivPkBg'", ImageView.class);
    target.tvRedClanName = Utils.findRequiredViewAsType(source, R.id.tv_red_clan_name, "field 'tvRedClanName'", TextView.class);
    target.tvBlueClanName = Utils.findRequiredViewAsType(source, R.id.tv_blue_clan_name, "field 'tvBlueClanName'", TextView.class);
    target.ivRedClanLevel = Utils.findRequiredViewAsType(source, R.id.iv_red_clan_level, "field 'ivRedClanLevel'", ImageView.class);
    target.ivBlueClanLevel = Utils.findRequiredViewAsType(source, R.id.iv_blue_clan_level, "field 'ivBlueClanLevel'", ImageView.class);
    target.ivBlueClanWin = Utils.findRequiredViewAsType(source, R.id.iv_blue_clan_win, "field 'ivBlueClanWin'", ImageView.class);
    target.ivRedClanWin = Utils.findRequiredViewAsType(source, R.id.iv_red_clan_win, "field 'ivRedClanWin'", ImageView.class);
    target.tvRedClanScore = Utils.findRequiredViewAsType(source, R.id.tv_red_clan_score, "field 'tvRedClanScore'", TextView.class);
    target.tvBlueClanScore = Utils.findRequiredViewAsType(source, R.id.tv_blue_clan_score, "field 'tvBlueClanScore'", TextView.class);
    target.clanPKAnchor = Utils.findRequiredViewAsType(source, R.id.clan_pk_anchor, "field 'clanPKAnchor'", ClanPKAnchor.class);
    target.clanPKBar = Utils.findRequiredViewAsType(source, R.id.clan_pk_bar, "field 'clanPKBar'", ClanPKBar.class);
    target.pkTimeBg = Utils.findRequiredViewAsType(source, R.id.tv_pk_time_bg, "field 'pkTimeBg'", TextView.class);
    target.pkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'pkTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanPKView target = this.target;
    // The target is cleared before the fields, so a second unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the view tree be released while the ClanPKView object
    // itself may still be held.
    target.ivPkBg = null;
    target.tvRedClanName = null;
    target.tvBlueClanName = null;
    target.ivRedClanLevel = null;
    target.ivBlueClanLevel = null;
    target.ivBlueClanWin = null;
    target.ivRedClanWin = null;
    target.tvRedClanScore = null;
    target.tvBlueClanScore = null;
    target.clanPKAnchor = null;
    target.clanPKBar = null;
    target.pkTimeBg = null;
    target.pkTime = null;
  }
}
