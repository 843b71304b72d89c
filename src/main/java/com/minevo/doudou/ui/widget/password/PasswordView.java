/*
 * A composite view that inflates view_password and keeps the typed password in step between the
 * keyboard and the GridPasswordView. view_password holds a password grid, close image, title,
 * forgot-password text and PasswordKeyboardView. Each key edits a digit list, rebuilds the
 * StringBuilder from it and pushes the result to the grid. getPassword returns that builder, and
 * the getters expose the child views to hosts such as PasswordDialogFragment.
 */
package com.minevo.doudou.ui.widget.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.minevo.doudou.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordView extends RelativeLayout {
    private View rootView;
    private GridPasswordView pswView;
    private ImageView closeImageView;
    private TextView titleTextView;
    private TextView forgetTextView;
    private PasswordKeyboardView keyboardView;
    /**
     * Rebuilt from passwordDigits after every key press; getPassword reads it.
     */
    private StringBuilder passwordBuilder;
    private List<String> passwordDigits;

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run before setKeyListener, which uses keyboardView and pswView.
        rootView = View.inflate(context, R.layout.view_password, null);
        initViews();
        setKeyListener();
        addView(rootView);
    }

    private void setKeyListener() {
        passwordBuilder = new StringBuilder();
        passwordDigits = new ArrayList<>();
        keyboardView.setIOnKeyboardListener(new PasswordKeyboardView.KeyListener() {
            @Override
            public void onDeleteKey() {
                // With an empty list, the builder is left cleared and the grid is not updated.
                passwordBuilder.setLength(0);
                if (passwordDigits.size() != 0) {
                    passwordDigits.remove(passwordDigits.size() - 1);
                    for (int i = 0; i < passwordDigits.size(); i++) {
                        passwordBuilder.append(passwordDigits.get(i));
                    }
                    pswView.setPassword(passwordBuilder.toString());
                }
            }

            @Override
            public void onDigitKey(String digit) {
                passwordBuilder.setLength(0);
                // Each digit is appended, then dropped again if pswView has no cell left to show it.
                passwordDigits.add(digit);
                for (int i = 0; i < passwordDigits.size(); i++) {
                    passwordBuilder.append(passwordDigits.get(i));
                }
                pswView.setPassword(passwordBuilder.toString());
                // If the grid holds fewer characters than the builder, e.g. it accepts six and a
                // seventh digit was typed, the last digit is dropped from both list and builder.
                // This keeps them equal to what the grid shows.
                if (pswView.getPassWord().length() < passwordBuilder.length()) {
                    passwordDigits.remove(passwordDigits.size() - 1);
                    passwordBuilder.setLength(passwordBuilder.length() - digit.length());
                }
            }
        });
    }

    private void initViews() {
        pswView = rootView.findViewById(R.id.view_password);
        closeImageView = rootView.findViewById(R.id.img_close);
        titleTextView = rootView.findViewById(R.id.tv_title);
        forgetTextView = rootView.findViewById(R.id.tv_forgetPwd);
        keyboardView = rootView.findViewById(R.id.view_keyboard);
    }

    public ImageView getCloseImageView() {
        return closeImageView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }

    public String getPassword() {
        return passwordBuilder.toString();
    }

    public GridPasswordView getPswView() {
        return pswView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
