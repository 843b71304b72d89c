/*
 * Abstract data-binding base for the car shop item layout. It keeps the seven views that a
 * concrete binding supplies, plus a CarInfo field, and inflates item_car_shop through
 * inflateInternal.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.DMTextView;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

public abstract class CarShopItemBinding extends ViewDataBinding {

	public final ImageView ivIcon;
	public final RelativeLayout layoutInfo;
	public final RelativeLayout layoutLabel;
	public final TextView tvLabel;
	public final DMTextView tvDesc;
	public final ImageView ivCar;
	public final DMTextView tvCarName;

	/**
	 * Protected so that a subclass can assign and read it; it is null until assigned.
	 */
	protected CarInfo mCarInfo;

    protected CarShopItemBinding(Object component, View view, int adjunct, ImageView ivIcon, RelativeLayout layoutInfo, RelativeLayout layoutLabel, TextView tvLabel, DMTextView tvDesc, ImageView ivCar, DMTextView tvCarName) {
		super(component, view, adjunct);
        this.ivIcon = ivIcon;
		this.layoutInfo = layoutInfo;
		this.layoutLabel = layoutLabel;
		this.tvLabel = tvLabel;
		this.tvDesc = tvDesc;
		this.ivCar = ivCar;
		this.tvCarName = tvCarName;
    }

    @Deprecated
    public static CarShopItemBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return inflateInternal(inflater, R.layout.item_car_shop, null, false, component);
    }

	public static CarShopItemBinding inflate(LayoutInflater inflater) {
        // Passes the app-wide default component from DataBindingUtil.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
