/*
 * Collects a six-digit password through a PasswordView and hands it to the host activity.
 * newInstance stores a long in the arguments, and onAttach records the host if it is an
 * ExchangeGoldActivity or a WithdrawActivity. onCreateView inflates the layout and wires the
 * close, forgot-password and input-finished listeners. onStart makes the window transparent and
 * sizes it to the screen. When six digits are entered, the fragment dismisses and calls the host's
 * submitExchange: the exchange host gets the stored value and the password, the withdraw host only
 * the password.
 */
package com.minevo.doudou.ui.widget.password;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.jungly.gridpasswordview.GridPasswordView;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.exchange.gold.activity.ExchangeGoldActivity;
import com.minevo.doudou.ui.setting.VerifyPhoneActivity;
import com.minevo.doudou.ui.withdraw.WithdrawActivity;

public class PasswordDialogFragment extends DialogFragment {
    /**
     * Read from the arguments in initViews; stays 0 when no arguments were set.
     */
    private long dataValue;
    /**
     * At most one of these two fields is set, by onAttach.
     */
    private ExchangeGoldActivity exchangeGoldActivity;
    private WithdrawActivity withdrawActivity;
    private PasswordView passwordView;

    private void initViews(View view) {
        if (getArguments() != null) {
            dataValue = getArguments().getLong("value");
        }
        passwordView = view.findViewById(R.id.view_password);
        passwordView.getCloseImageView()
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        passwordView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens phone verification with the flag true and leaves this dialog open.
                VerifyPhoneActivity.start(getActivity(), true);

            }
        });
        passwordView.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Checks PasswordView's own digit buffer, not psw, so only exactly six typed
                // digits submit. The dialog is dismissed before submitting. If neither host was
                // recorded, input only dismisses it.
                if (passwordView.getPassword().length() == 6) {
                    dismiss();
                    if (exchangeGoldActivity != null) {
                        exchangeGoldActivity.submitExchange(dataValue, passwordView.getPassword());
                    } else if (withdrawActivity != null) {
                        withdrawActivity.submitExchange(passwordView.getPassword());
                    }
                }
            }

            @Override
            public void onTextChanged(String psw) {

            }
        });

    }

    /**
     * Use this factory rather than the constructor so the value survives in the arguments.
     */
    public static PasswordDialogFragment newInstance(long value) {
        PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        passwordDialogFragment.setArguments(bundle);
        return passwordDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ExchangeGoldActivity) {
            exchangeGoldActivity = (ExchangeGoldActivity) activity;
        }else if (activity instanceof WithdrawActivity){
            withdrawActivity = (WithdrawActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_password, container);
        initViews(view);
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, after the dialog exists; the window is restyled on
        // every start.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // This second call overwrites the metrics from the line above, so the width comes from the
        // activity's display metrics.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
