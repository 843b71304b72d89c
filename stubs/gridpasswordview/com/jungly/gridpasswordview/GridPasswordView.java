// Stand-in for jungly's GridPasswordView (not served): six cells showing a dot per entered character;
// each change is reported, and a full password is reported as finished.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library takes typed input from the soft keyboard into its cells. This stub has no input
 * field, so the password changes only through setPassword or clearPassword.
 */
public class GridPasswordView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private String password = "";
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Shows the password (cut to six characters) and reports the change. */
    public void setPassword(String newPassword) {
        if (newPassword == null) {
            newPassword = "";
        }
        if (newPassword.length() > PASSWORD_LENGTH) {
            newPassword = newPassword.substring(0, PASSWORD_LENGTH);
        }
        password = newPassword;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i].setText(i < password.length() ? "\u25CF" : "");
        }
        if (listener != null) {
            listener.onTextChanged(password);
            if (password.length() == PASSWORD_LENGTH) {
                listener.onInputFinish(password);
            }
        }
    }

    public String getPassWord() {
        return password;
    }

    public void clearPassword() {
        setPassword("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
