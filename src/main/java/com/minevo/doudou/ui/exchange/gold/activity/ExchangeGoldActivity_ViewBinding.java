package com.minevo.doudou.ui.exchange.gold.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {
    private ExchangeGoldActivity target;

    public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity target, View source) {
        this.target = target;
        target.inputEditText = Utils.findRequiredViewAsType(source, R.id.et_exchange_gold_diamond_amount, "field 'inputEditText'", EditText.class);
        target.diamondBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold_diamond_balance, "field 'diamondBalanceTextView'", TextView.class);
        target.resultTextView = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold_result, "field 'resultTextView'", TextView.class);
        target.goldBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold_gold_balance, "field 'goldBalanceTextView'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btn_exchange_gold_confirm, "field 'confirmButton'", TextView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold_tips, "field 'tipsView'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.titleContent = res.getString(R.string.exchange_gold_title);
        target.loading = res.getString(R.string.exchange_gold_loading);
        target.tips = res.getString(R.string.exchange_gold_tips);
    }

    @Override
    public void unbind() {
        ExchangeGoldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputEditText = null;
        target.diamondBalanceTextView = null;
        target.resultTextView = null;
        target.goldBalanceTextView = null;
        target.confirmButton = null;
        target.tipsView = null;
    }
}
