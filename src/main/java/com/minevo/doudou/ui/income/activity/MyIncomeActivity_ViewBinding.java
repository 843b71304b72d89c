/*
 * Fills MyIncomeActivity's three view fields and its title string from the inflated view, and
 * clears the view fields again on unbind.
 */
package com.minevo.doudou.ui.income.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
    private MyIncomeActivity target;

    /**
     * Each view lookup is by id and type; a missing or mismatched view fails during binding
     * instead of later.
     */
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
        this.target = target;

        target.diamondBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_my_income_diamond_balance, "field 'diamondBalanceTextView'", TextView.class);
        target.exchangeGoldButton = Utils.findRequiredViewAsType(source, R.id.btn_my_income_exchange_gold, "field 'exchangeGoldButton'", SuperTextView.class);
        target.withdrawButton = Utils.findRequiredViewAsType(source, R.id.btn_my_income_withdraw, "field 'withdrawButton'", SuperTextView.class);
        Resources res = source.getContext().getResources();
        target.titleContent = res.getString(R.string.my_income);
    }

    @Override
    public void unbind() {
        MyIncomeActivity target = this.target;
        // A second unbind throws, because target was cleared by the first; titleContent is a plain
        // string and is left as it is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diamondBalanceTextView = null;
        target.exchangeGoldButton = null;
        target.withdrawButton = null;
    }
}
