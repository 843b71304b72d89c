/*
 * A full-screen, transparent dialog that confirms buying or renewing a head-wear item. onCreate
 * inflates and binds the layout, writes the validity days into confirmText and, by buyType, sets
 * the label on priceText. Tapping priceText passes the item to the OnBuyListener, and tapping
 * nameText closes the dialog. Confirming leaves the dialog open; MyHeadWearFragment closes it in
 * onBuySuccess.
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

import com.minevo.doudou.databinding.DialogBuyHeadWearBinding;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class BuyHeadWearDialog extends AppCompatDialog {

    private DialogBuyHeadWearBinding binding;
    private HeadWearInfo headWearInfo;
    private OnBuyListener listener;

    public BuyHeadWearDialog(Context context, HeadWearInfo headWearInfo, OnBuyListener listener) {
        super(context);
        this.headWearInfo = headWearInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_head_wear, null);
        // Inflated with no parent, so getRootView returns root itself.
        setContentView(root.getRootView());
        binding = androidx.databinding.DataBindingUtil.bind(root);

        Window window = getWindow();
        if (window != null) {
            // Clears the window's default background and sizes the window to the full screen, so
            // only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        if (headWearInfo != null) {
            binding.setHeadWearInfo(headWearInfo);
            binding.confirmText.setText("有效期:" + headWearInfo.getShowDays() + "天");
            switch (headWearInfo.getBuyType()) {
                // buyType 0 hides priceText, which is also the confirm target, so nothing can be
                // bought. Values 1 and 2 choose the purchase or renewal label, and any other value
                // keeps the layout's default.
                case 0:
                    binding.priceText.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.priceText.setText("确认购买");
                    binding.priceText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.priceText.setText("确认续费");
                    binding.priceText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        binding.priceText.setOnClickListener(this::onConfirmClick);
        binding.nameText.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        // Ignored when the dialog has no listener or no item.
        if (listener != null && headWearInfo != null)
            listener.onBuy(headWearInfo);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface OnBuyListener {
        void onBuy(HeadWearInfo headWearInfo);
    }
}
