/*
 * A full-screen, transparent dialog that confirms buying or renewing a car item. onCreate inflates
 * and binds the layout, fills in the car's validity days and, by buyType, the confirm label.
 * Tapping subtitleText hands the car to the OnBuyListener, and tapping titleText closes the
 * dialog. Confirming does not dismiss the dialog, so the listener's owner must close it.
 */
package com.minevo.doudou.decoration.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.minevo.doudou.databinding.BuyCarDialogBinding;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

public class BuyCarDialog extends AppCompatDialog {

    private BuyCarDialogBinding binding;
    private CarInfo carInfo;
    private OnBuyListener listener;

    public BuyCarDialog(Context context, CarInfo carInfo, OnBuyListener listener) {
        super(context);
        this.carInfo = carInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_car, null);
        // The view was inflated with no parent, so getRootView returns root itself.
        setContentView(root.getRootView());
        binding = androidx.databinding.DataBindingUtil.bind(root);

        Window window = getWindow();
        if (window != null) {
            // Clears the window's default background and stretches the window to the full screen,
            // so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        if (carInfo != null) {
            binding.setCarInfo(carInfo);
            binding.nameText.setText("有效期:" + carInfo.getShowDays() + "天");
            switch (carInfo.getBuyType()) {
                // buyType 0 hides the confirm label, so there is nothing to tap to buy. Values 1
                // and 2 pick the purchase or renewal label, and any other value keeps the layout's
                // default.
                case 0:
                    binding.subtitleText.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.subtitleText.setText("确认购买");
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.subtitleText.setText("确认续费");
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        binding.subtitleText.setOnClickListener(this::onConfirmClick);
        binding.titleText.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        // Does nothing when the dialog was built without a listener or a car.
        if (listener != null && carInfo != null)
            listener.onBuy(carInfo);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface OnBuyListener {
        void onBuy(CarInfo info);
    }
}
