/*
 * Shows a privacy agreement that the user cannot dismiss with the back button or an outside tap.
 * Only its two buttons react, and each forwards to a Callback. The body text gets a clickable,
 * recolored span over the link text that opens the link URL in the app's web view. setInfo must be
 * called before the dialog is shown, because onCreate reads the title, content and link from it.
 */
package com.minevo.doudou.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.minevo.doudou.databinding.PrivacyAgreementDialogBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.initial.bean.PrivacyAgreementInfo;

public class PrivacyAgreementDialog extends Dialog {

    private PrivacyAgreementDialogBinding binding;
    /**
     * Must be non-null by the time onCreate runs.
     */
    private PrivacyAgreementInfo info;
    /**
     * Optional; with none set, both buttons do nothing.
     */
    private Callback callback;

    public PrivacyAgreementDialog(Context context) {
        super(context, R.style.transparentdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacyAgreementDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Forces the user to choose one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.tvPrivacyNextSay.setVisibility(View.VISIBLE);
        binding.tvPrivacyNextSay.setOnClickListener(this::onNextClick);
        binding.tvPrivacyNow.setOnClickListener(this::onRejectClick);

        binding.tvPrivacyTitle.setText(info.getTitle());

        // Without LinkMovementMethod the TextView would not pass clicks to the span.
        binding.tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());

        String content = info.getContent();
        String linkText = info.getLinkText();
        SpannableString spannableString = new SpannableString(content);
        // Spans the last occurrence of linkText; for example, content "Read the Terms" with
        // linkText "Terms" spans 9 to 14. linkText must occur in content.
        spannableString.setSpan(linkSpan, content.lastIndexOf(linkText),
                content.lastIndexOf(linkText) + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPrivacyContent.setText(spannableString);
    }

    private void onNextClick(View v) {
        if (callback != null){
            callback.next();
        }
    }

    private void onRejectClick(View v) {
        if (callback != null){
            callback.onReject();
        }
    }

    public interface Callback{

        void next();

        void onReject();
    }

    /**
     * Built when the field is initialized. It reads info at click time, so it uses the latest
     * setInfo value.
     */
    public ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            CommonWebViewActivity.start(widget.getContext(), info.getLinkUrl());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Fixed link color, with the default underline turned off.
            ds.setColor(Color.parseColor("#9589FF"));
            ds.setUnderlineText(false);
        }
    };

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public void setInfo(PrivacyAgreementInfo info){
        this.info = info;
    }
}
