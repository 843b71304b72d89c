/*
 * Toolbar that adds its own centred title and a right-aligned text button, which stays hidden
 * until it is given text. Taps on the right text come through onClick and go to the listener set
 * with setOnRightTextClickListener.
 */
package com.minevo.doudou.ui.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.minevo.doudou.R;

public class CommonToolbar extends Toolbar implements View.OnClickListener {

    private TextView titleView;
    private TextView rightText;
    private OnRightTextClickListener rightClickListener;

    protected CommonToolbar(android.content.Context context) {
        this(context, null);
    }

    public CommonToolbar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        // Layouts give the toolbar no views for the centre title and the right text, so it makes them.
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        // The id lets onClick tell this view apart from any other view that sends its clicks here.
        rightText.setId(R.id.tv_right_text);
        // Starts hidden; setRightText shows it once it has non-empty text.
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(this);
        // Gravity.END puts this view at the toolbar's end edge, while the title above uses
        // Gravity.CENTER.
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.rightClickListener = onRightTextClickListener;
    }

    public void setCenterTitle(int resId) {
        this.titleView.setText(resId);
    }

    public void setCenterTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    /**
     * 设置右边文字
     */
    public void setRightText(CharSequence title) {
        // Null or empty text hides the view, so passing null or "" removes the button.
        this.rightText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        this.rightText.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_text) {
            // With no listener set, the tap does nothing.
            if (rightClickListener != null) rightClickListener.onRightTextClick();
        }
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

}
