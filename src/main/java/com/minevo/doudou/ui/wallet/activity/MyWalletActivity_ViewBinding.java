/*
 * Fills the @BindView and @BindString fields of MyWalletActivity from a view tree. Each view is
 * looked up by id and cast to its declared class, and the two strings are read from the resources
 * of the source view's context. unbind sets the view fields and the target reference to null and
 * leaves the string fields as they are. A second unbind throws IllegalStateException.
 */
package com.minevo.doudou.ui.wallet.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message that names the field if the id is missing or
        // the view has a different class. The layout must keep these ids and types.
        target.goldNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_wallet_gold_num, "field 'goldNumTextView'", TextView.class);
        target.wannaChargeButton = Utils.findRequiredViewAsType(source, R.id.iv_wanna_charge, "field 'wannaChargeButton'", TextView.class);
        target.tvQuestionService = Utils.findRequiredViewAsType(source, R.id.tv_question_service, "field 'tvQuestionService'", TextView.class);
        target.earningsLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_wallet_earnings, "field 'earningsLayout'", RelativeLayout.class);
        target.rlGiveGold = Utils.findRequiredViewAsType(source, R.id.rl_give_gold, "field 'rlGiveGold'", RelativeLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.titleBarContent = res.getString(R.string.my_wallet);
        target.billTitle = res.getString(R.string.bill_title);
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goldNumTextView = null;
        target.wannaChargeButton = null;
        target.tvQuestionService = null;
        target.earningsLayout = null;
        target.rlGiveGold = null;
    }
}
