/*
 * Builds and immediately shows an untitled alert dialog that spans the screen width, is centered
 * and fits its content height, all driven by a mutable config object. The caller fills an
 * AlertDialogConfig, whose constructor preloads default colors from the given context, and passes
 * it to the AlertDialogView constructor. That constructor inflates the layout, applies the colors,
 * hides each text view or button whose text is empty, and wires clicks to the config's listeners.
 * Texts, colors and cancel flags are read once, but the listener fields are read at click time, so
 * reassigning them after construction still takes effect.
 */
package com.alibaba.security.realidentity.bridge;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.security.realidentity.R;

public final class AlertDialogView {

    /**
     * The dialog being shown; it is also the object handed to every listener.
     */
    Dialog dialog;

    public AlertDialogView(final AlertDialogConfig config) {
        dialog = new android.app.Dialog(config.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(config.context);
        View container = layoutInflater
                .inflate(R.layout.rp_alrealidentity_alert_dialog, null);
        dialog.setContentView(container);

        // Copying the window's current attributes first keeps its other settings, so only width,
        // height and gravity change here.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        TextView titleText = (TextView) container.findViewById(R.id.rp_dialog_title_text);
        TextView subtitleText = (TextView) container.findViewById(R.id.rp_dialog_subtitle_text);
        TextView contentText = (TextView) container.findViewById(R.id.rp_dialog_content_text);
        ImageView closeBtn = (ImageView) container.findViewById(R.id.rp_dialog_close_btn);
        Button positiveBtn = (Button) container.findViewById(R.id.rp_dialog_positive_btn);
        Button negativeBtn = (Button) container.findViewById(R.id.rp_dialog_negative_btn);
        titleText.setTextColor(config.titleColor);
        subtitleText.setTextColor(config.subtitleColor);
        contentText.setTextColor(config.contentColor);
        positiveBtn.setTextColor(config.positiveColor);
        negativeBtn.setTextColor(config.negativeColor);
        // TextUtils.isEmpty treats null and "" alike, so a null title hides the view instead of
        // showing the text "null".
        if (TextUtils.isEmpty(config.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(config.title);
        }

        if (TextUtils.isEmpty(config.subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(config.subtitle);
        }

        if (TextUtils.isEmpty(config.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(config.content);
        }

        // positiveText defaults to "", so unless the caller sets it the button stays hidden and
        // gets no click listener.
        if (TextUtils.isEmpty(config.positiveText)) {
            positiveBtn.setVisibility(View.GONE);
        } else {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(config.positiveText);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read from the config at click time, not captured when
                    // the dialog is built.
                    config.positiveListener.onClick(dialog);
                }
            });
        }

        if (TextUtils.isEmpty(config.negativeText)) {
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(config.negativeText);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    config.negativeListener.onClick(dialog);
                }
            });
        }

        // No branch hides the close icon, and it reports through the negative listener; with the
        // default no-op listener, tapping it does nothing, not even dismissing.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.negativeListener.onClick(dialog);
            }
        });

        // Cancelling by back key, back gesture or an outside touch closes the dialog without
        // calling either listener, because no cancel listener is set.
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        // Showing happens inside the constructor, so creating an AlertDialogView is enough to
        // display it.
        dialog.show();
    }

    /**
     * Receives the dialog so the callback decides whether to dismiss it.
     */
    public interface PositiveListener {
        void onClick(Dialog dialog);
    }

    public interface NegativeListener {
        void onClick(Dialog dialog);
    }

    /**
     * Holds everything the view reads; texts, flags and listeners are public, while context and
     * colors are package-private.
     */
    public static final class AlertDialogConfig {

        Context context;

        /**
         * 弹框的标题
         */
        public String title;

        /**
         * 弹框的二级标题
         */
        public String subtitle;

        /**
         * 弹框的正文内容
         */
        public String content;

        /**
         * 是否允许用户取消，给用户提供的返回键和返回手势是否可以取消，如果设置为true，
         * 用户可以点击返回键或者返回手势取消弹框
         */
        public boolean cancelable = true;

        /**
         * 点击屏幕，是否可以取消弹框
         */
        public boolean canceledOnTouchOutside = false;

        /**
         * 正按钮的文案内容
         */
        public String positiveText = "";

        /**
         * 正按钮的点击回调监听器
         */
        public PositiveListener positiveListener = new PositiveListener() {
            @Override
            public void onClick(Dialog dialog) {

            }
        };

        /**
         * 负按钮的文案内容
         */
        public String negativeText = "";

        /**
         * 负按钮的点击回调监听器
         */
        public NegativeListener negativeListener = new NegativeListener() {
            @Override
            public void onClick(Dialog dialog) {

            }
        };

        /**
         * 标题颜色
         */
        int titleColor;

        /**
         * 二级标题颜色
         */
        int subtitleColor;

        /**
         * 正文内容颜色
         */
        int contentColor;

        /**
         * 正按钮的内容颜色
         */
        int positiveColor;

        /**
         * 负按钮的内容颜色
         */
        int negativeColor;

        /**
         * Colors are resolved to ARGB ints here, so the context must be able to load these
         * resources when the config is created.
         */
        public AlertDialogConfig(Context context) {
            this.context = context;
            this.titleColor = ContextCompat.getColor(context, R.color.rpsdk_common_text);
            this.subtitleColor = ContextCompat.getColor(context, R.color.rpsdk_gray_light);
            this.contentColor = ContextCompat.getColor(context, R.color.rpsdk_common_text);
            this.positiveColor = ContextCompat.getColor(context, R.color.rpsdk_identity_primary);
            this.negativeColor = ContextCompat.getColor(context, R.color.rpsdk_gray_light);
        }
    }
}
