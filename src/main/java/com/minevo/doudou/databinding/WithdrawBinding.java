/*
 * Declares the withdrawal screen's views and inflates activity_withdraw into a binding of this
 * type through the default binding component. The views are a title bar, a type RadioGroup with
 * two RadioButtons, a RecyclerView, a container, six numbered text views and a withdraw button. No
 * binding variable is declared here.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class WithdrawBinding extends ViewDataBinding {

    public final RadioButton radioButton;

    public final RadioButton radioButton2;

    public final RecyclerView recyclerView;

    public final TextView withdrawButton;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TitleBar titleBar;

    public final RadioGroup typeGroup;

    public final RelativeLayout container;

    /**
     * Parameter order differs from field order: withdrawButton comes first and typeGroup second, so
     * callers must pass the views in exactly this order.
     */
    protected WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView withdrawButton, RadioGroup typeGroup, RadioButton radioButton, RadioButton radioButton2, RecyclerView recyclerView, RelativeLayout container, TitleBar titleBar, TextView textView1, TextView textView2, TextView textView3, TextView textView5, TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored in the field of the same name, and no view is checked for null
        // here.
        this.withdrawButton = withdrawButton;
        this.typeGroup = typeGroup;
        this.radioButton = radioButton;
        this.radioButton2 = radioButton2;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @Deprecated
    public static WithdrawBinding inflateInternal(LayoutInflater layoutInflater, Object root) {
        // Inflated with no parent and attach false, so the caller adds the root to its window or
        // container; the result is cast to this type.
        return (WithdrawBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_withdraw, null, false, root);
    }

    public static WithdrawBinding inflate(LayoutInflater layoutInflater) {
        // Supplies the default binding component to inflateInternal.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
