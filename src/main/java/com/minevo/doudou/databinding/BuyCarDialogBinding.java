/*
 * Holds the views of the car purchase dialog layout and the CarInfo it shows. A concrete subclass
 * supplies setCarInfo and the binding work, and the static inflate methods build an instance from
 * dialog_buy_car.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

public abstract class BuyCarDialogBinding extends ViewDataBinding {

    public final LinearLayout constraintLayout;

    public final ImageView imageView;

    public final TextView nameText;

    public final TextView priceText;

    public final TextView validityText;

    /**
     * Last CarInfo handed to the binding, kept here for the subclass that implements setCarInfo.
     */
    protected CarInfo mCarInfo;

    /**
     * The parameter named textView is stored as validityText. Every other view lands in the field
     * of the same name.
     */
    protected BuyCarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ImageView imageView, LinearLayout constraintLayout, TextView textView, TextView nameText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.validityText = textView;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    public abstract void setCarInfo(CarInfo carInfo);

    public final TextView titleText;

    public final TextView subtitleText;

    @Deprecated
    public static BuyCarDialogBinding inflateInternal(LayoutInflater layoutInflater, Object root) {
        return (BuyCarDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_buy_car, null, false, root);
    }

    public static BuyCarDialogBinding inflate(LayoutInflater layoutInflater) {
        // Passes the default binding component on to inflateInternal.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
