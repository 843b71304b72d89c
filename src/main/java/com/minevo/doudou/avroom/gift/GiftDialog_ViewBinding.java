/*
 * Binds views of the gift dialog's layout to fields on a GiftDialog and wires its click handlers.
 * Each clickable view gets a DebouncingOnClickListener that forwards to target.onViewClicked, so
 * the dialog tells clicks apart by the view it receives. Clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears the dialog's view fields and
 * these listeners, and may run only once per binding.
 */
package com.minevo.doudou.avroom.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.ui.widget.gift.PageIndicatorView;

public class GiftDialog_ViewBinding implements Unbinder {
  /**
   * The dialog receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GiftDialog target;

  /**
   * This and the other View fields below are kept only so unbind can remove the click listeners;
   * each points at a view also stored on the target or, for the recharge button, only here.
   */
  private View normalGiftTabView;

  private View magicTabView;

  private View nobleGiftTabView;

  private View luckyGiftTabView;

  private View familyGiftTabView;

  private View giftDialogInfoTextView;

  private View giftNumberLayoutView;

  private View sendButtonView;

  private View firstChargeButtonView;

  private View rechargeButtonView;

  /**
   * Looks up every view in source; the description strings name the field and method involved and
   * appear in the error ButterKnife raises when an id is missing from the layout.
   */
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into the target field, remembered here and given a
    // listener; the same four steps repeat for every clickable view below.
    view = Utils.findRequiredView(source, R.id.tv_normal_gift_tab, "field 'tvNormalGiftTab' and method 'onViewClicked'");
    target.tvNormalGiftTab = Utils.castView(view, R.id.tv_normal_gift_tab, "field 'tvNormalGiftTab'", RadioButton.class);
    normalGiftTabView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been processed on the main thread, across all views using it, so rapid double taps
    // on any of these views reach the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same method, which receives the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_magic, "field 'tvMagic' and method 'onViewClicked'");
    target.tvMagic = Utils.castView(view, R.id.tv_magic, "field 'tvMagic'", RadioButton.class);
    magicTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noble_gift_tab, "field 'tvNobleGiftTab' and method 'onViewClicked'");
    target.tvNobleGiftTab = Utils.castView(view, R.id.tv_noble_gift_tab, "field 'tvNobleGiftTab'", RadioButton.class);
    nobleGiftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lucky_gift_tab, "field 'tvLuckyGiftTab' and method 'onViewClicked'");
    target.tvLuckyGiftTab = Utils.castView(view, R.id.tv_lucky_gift_tab, "field 'tvLuckyGiftTab'", RadioButton.class);
    luckyGiftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family_gift_tab, "field 'tvFamilyGiftTab' and method 'onViewClicked'");
    target.tvFamilyGiftTab = Utils.castView(view, R.id.tv_family_gift_tab, "field 'tvFamilyGiftTab'", RadioButton.class);
    familyGiftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call; they need no field here
    // because unbind has no listener to remove from them.
    target.avatarList = Utils.findRequiredViewAsType(source, R.id.avatar_list, "field 'avatarList'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_dialog_info_text, "field 'giftDialogInfoText' and method 'onViewClicked'");
    target.giftDialogInfoText = Utils.castView(view, R.id.gift_dialog_info_text, "field 'giftDialogInfoText'", TextView.class);
    giftDialogInfoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.rvMagic = Utils.findRequiredViewAsType(source, R.id.rv_magic, "field 'rvMagic'", RecyclerView.class);
    target.giftLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.gift_layout_indicator, "field 'giftLayoutIndicator'", PageIndicatorView.class);
    target.etGiftMessage = Utils.findRequiredViewAsType(source, R.id.et_gift_message, "field 'etGiftMessage'", EditText.class);
    target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
    target.giftNumberText = Utils.findRequiredViewAsType(source, R.id.gift_number_text, "field 'giftNumberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_number_layout, "field 'giftNumberLayout' and method 'onViewClicked'");
    target.giftNumberLayout = Utils.castView(view, R.id.gift_number_layout, "field 'giftNumberLayout'", RelativeLayout.class);
    giftNumberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftDialogAmountLayout = Utils.findRequiredViewAsType(source, R.id.gift_dialog_amount_layout, "field 'giftDialogAmountLayout'", RelativeLayout.class);
    // The description names only the method, yet the view is still cast and stored into
    // btnFirstCharge.
    view = Utils.findRequiredView(source, R.id.btn_first_charge, "method 'onViewClicked'");
    target.btnFirstCharge = Utils.castView(view, R.id.btn_first_charge, "field 'btnFirstCharge'", TextView.class);
    firstChargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge button gets a listener but no target field, so this binding holds the only
    // reference used to detach it.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the dialog's fields can still be cleared after this.target is nulled.
    GiftDialog target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets it drop its references to the view tree.
    target.tvNormalGiftTab = null;
    target.tvMagic = null;
    target.tvNobleGiftTab = null;
    target.tvLuckyGiftTab = null;
    target.tvFamilyGiftTab = null;
    target.avatarList = null;
    target.ivAvatar = null;
    target.tvNick = null;
    target.descLayout = null;
    target.giftDialogInfoText = null;
    target.gridView = null;
    target.rvMagic = null;
    target.giftLayoutIndicator = null;
    target.etGiftMessage = null;
    target.textGold = null;
    target.giftNumberText = null;
    target.giftNumberLayout = null;
    target.btnSend = null;
    target.giftDialogAmountLayout = null;
    target.btnFirstCharge = null;

    // Detaching each listener breaks the link from the view back to the dialog held by the
    // anonymous listener, and the view reference is dropped right after.
    normalGiftTabView.setOnClickListener(null);
    normalGiftTabView = null;
    magicTabView.setOnClickListener(null);
    magicTabView = null;
    nobleGiftTabView.setOnClickListener(null);
    nobleGiftTabView = null;
    luckyGiftTabView.setOnClickListener(null);
    luckyGiftTabView = null;
    familyGiftTabView.setOnClickListener(null);
    familyGiftTabView = null;
    giftDialogInfoTextView.setOnClickListener(null);
    giftDialogInfoTextView = null;
    giftNumberLayoutView.setOnClickListener(null);
    giftNumberLayoutView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    firstChargeButtonView.setOnClickListener(null);
    firstChargeButtonView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
