/*
 * Pairs a grid password display with an on-screen keypad and holds the digits typed so far. Each
 * digit key is added to pinList, the list is joined into passwordBuilder, and the result is pushed
 * to the grid. The grid's reported length decides whether that digit is kept, which keeps list,
 * builder and grid in step. Delete and clearPassword update the same three pieces together, and
 * getPassword reads the builder. The other getters expose the child views so the dialog can fill
 * them in and attach handlers.
 */
package com.minevo.doudou.pay.password;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.password.PasswordKeyboardView;

import java.util.ArrayList;
import java.util.List;

public class GiveGoldPasswordView extends RelativeLayout {

    private GridPasswordView passwordView;
    private ImageView closeImageView;
    private TextView titleTextView;
    private TextView forgetTextView;
    private PasswordKeyboardView keyboardView;
    /**
     * Holds one entry per accepted key, in order; after each key press the builder is rebuilt from
     * this list.
     */
    private List<String> pinList;
    private StringBuilder passwordBuilder;

    private TextView goldTextView;
    private TextView nicknameTextView;
    private TextView rateTextView;

    public GiveGoldPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiveGoldPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before bindViews, because the lookups search
        // the inflated children; setupKeyboard then needs keyboardView to be bound.
        inflate(context, R.layout.view_give_gold_password, this);
        bindViews();
        setupKeyboard();
    }

    private void bindViews() {
        passwordView = findViewById(R.id.view_password);
        closeImageView = findViewById(R.id.img_close);
        titleTextView = findViewById(R.id.tv_title);
        forgetTextView = findViewById(R.id.tv_forgetPwd);
        keyboardView = findViewById(R.id.view_keyboard);
        goldTextView = findViewById(R.id.tv_gold);
        nicknameTextView = findViewById(R.id.tv_nickname);
        rateTextView = findViewById(R.id.tv_rate);
    }

    private void setupKeyboard() {
        passwordBuilder = new StringBuilder();
        pinList = new ArrayList<>();

        keyboardView.setIOnKeyboardListener(new PasswordKeyboardView.KeyListener() {
            @Override
            public void onDigitKey(String number) {
                // The builder is rebuilt from the whole list on every press, not appended to, so
                // it cannot drift from pinList.
                passwordBuilder.setLength(0);
                pinList.add(number);
                for (int i = 0; i < pinList.size(); i++) passwordBuilder.append(pinList.get(i));
                passwordView.setPassword(passwordBuilder.toString());
                // If the grid reports fewer characters than were sent, the new digit was not
                // taken, so it is removed from both the list and the builder. With a six-cell grid
                // holding 123456, pressing 7 builds 1234567; the grid stays at six characters, so
                // the list and builder go back to 123456.
                if (passwordView.getPassWord().length() < passwordBuilder.length()) {
                    pinList.remove(pinList.size() - 1);
                    passwordBuilder.setLength(passwordBuilder.length() - number.length());
                }
            }

            @Override
            public void onDeleteKey() {
                passwordBuilder.setLength(0);
                // The builder is cleared before this check, so a delete with nothing entered
                // leaves it empty and does not touch the grid.
                if (pinList.size() == 0) return;
                pinList.remove(pinList.size() - 1);
                for (int i = 0; i < pinList.size(); i++) passwordBuilder.append(pinList.get(i));
                passwordView.setPassword(passwordBuilder.toString());
            }
        });
    }

    /**
     * 清空密码
     */
    public void clearPassword() {
        // Builder, grid and list are reset together so the next key starts a fresh password.
        passwordBuilder.setLength(0);
        passwordView.clearPassword();
        pinList.clear();
    }

    public ImageView getCloseImageView() {
        return closeImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }

    /**
     * Returns the joined digits kept by this view; a key past the grid's length is not kept.
     */
    public String getPassword() {
        return passwordBuilder.toString();
    }

    /**
     * 获取密码输入控件
     *
     * @return the psw view
     */
    public GridPasswordView getPswView() {
        return passwordView;
    }

    /**
     * 金币控件
     *
     * @return 金币控件
     */
    public TextView getTvGold() {
        return goldTextView;
    }

    /**
     * 昵称
     *
     * @return the tv nickname
     */
    public TextView getTvNickname() {
        return nicknameTextView;
    }

    /**
     * 比率控件
     *
     * @return 比率控件
     */
    public TextView getTvRate() {
        return rateTextView;
    }
}
