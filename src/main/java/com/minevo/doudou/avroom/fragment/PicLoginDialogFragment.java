/*
 * Shows a modal dialog that asks the user to type a code and checks the input against the expected
 * code passed in the arguments. newInstance stores the title, button labels, expected code and
 * resume flag as arguments, and onCreate reads them back into fields. onCreateView looks up the
 * views, and onViewCreated fills in their text and routes both buttons to onClick. A correct code
 * calls the callback's onConfirm, hides the keyboard and dismisses the dialog, while a wrong code
 * reveals the error text. Every show call goes through showInternal, which either adds the
 * fragment or re-shows one that is already attached.
 */
package com.minevo.doudou.avroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.minevo.doudou.R;

public class PicLoginDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TITLE = "title";
    private static final String OK_LABEL = "okLabel";
    private static final String CANCEL_LABEL = "cancelLabel";
    private static final String RESULT_CODE = "resultCode";
    private static final String IS_RESUME = "isResume";


    private TextView titleView;
    private EditText inputView;
    private TextView errorMsgView;
    private TextView confirmButton;
    private TextView cancelButton;
    private View rootView;


    private String title;
    private String okLabel;
    private String cancelLabel;
    private String resultCode;
    private boolean isResume;

    private PicLoginCallback callback;


    /**
     * Values travel through the arguments Bundle rather than fields, so they survive recreation of
     * the fragment and are read back in onCreate.
     */
    public static PicLoginDialogFragment newInstance(String title, String okLabel, String cancelLabel, String resultCode, boolean isResume) {
        PicLoginDialogFragment fragment = new PicLoginDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(OK_LABEL, okLabel);
        args.putString(CANCEL_LABEL, cancelLabel);
        args.putString(RESULT_CODE, resultCode);
        args.putBoolean(IS_RESUME, isResume);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives false when the dialog has not been created yet, so callers can use it before
     * onCreateDialog runs.
     */
    public boolean isDialogShowing() {
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped unless the dialog is on screen, so repeated or early dismiss calls
        // do nothing.
        if (isDialogShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (isDialogShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns at once if the dialog is already visible, so calling show twice adds no second
     * transaction.
     */
    public void showInternal(FragmentManager manager, String tag, boolean isResume) {
        if (isDialogShowing()) {
            return;
        }
        // With isResume set, the normal DialogFragment show is used, and it commits without
        // allowing state loss. Otherwise the add or show is committed with
        // commitAllowingStateLoss.
        if (isResume) {
            if (!isAdded()) {
                super.show(manager, tag);
            } else {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.show(this);
                transaction.commit();
            }
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            if (!isAdded()) {
                transaction.add(this, tag);
            } else {
                transaction.show(this);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void setCallback(PicLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 only this Activity overload runs the hook, and from 23 on only the Context
        // overload does, so onAttachCompat runs once per attach.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachCompat(activity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (Build.VERSION.SDK_INT >= 23) {
            onAttachCompat(context);
        }
    }

    protected void onAttachCompat(Context context) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The typed text must equal the expected code exactly, with no trimming. An empty
                // or missing expected code always counts as a mismatch.
                if (!TextUtils.isEmpty(this.resultCode) && this.resultCode.equals(inputView.getText().toString())) {
                    // Hiding the keyboard and dismissing both sit inside this null check, so
                    // without a callback a correct code leaves the dialog open.
                    if (callback != null) {
                        callback.onConfirm();
                        InputMethodManager imm = (InputMethodManager)
                                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                        dismiss();
                    }
                } else {
                    // The error text stays visible after this, because nothing in this class hides
                    // it again.
                    errorMsgView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    // Cancel only notifies the callback. Closing the dialog is up to the caller,
                    // because setCancelable(false) also blocks the back key and taps outside.
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate so that it applies when the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_soft_input);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.title = getArguments().getString(TITLE);
            this.okLabel = getArguments().getString(OK_LABEL);
            this.cancelLabel = getArguments().getString(CANCEL_LABEL);
            this.resultCode = getArguments().getString(RESULT_CODE);
            this.isResume = getArguments().getBoolean(IS_RESUME);
        }
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_pic_login_dialog, container);
        titleView = rootView.findViewById(R.id.pic_login_title);
        inputView = rootView.findViewById(R.id.pic_login_input);
        errorMsgView = rootView.findViewById(R.id.pic_login_fail_msg);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        cancelButton = rootView.findViewById(R.id.btn_cancel);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inputView.requestFocus();
        // getDialog is expected to be non-null here, since onViewCreated runs for a dialog that
        // has already been created. Adjust-resize keeps the input above the keyboard.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        titleView.setText(title);
        cancelButton.setText(cancelLabel);
        confirmButton.setText(okLabel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public interface PicLoginCallback {
        public void onConfirm();

        public void onCancel();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The isResume field is filled only in onCreate, so on the first show of a new instance it
        // still holds its default false, and the add-with-state-loss path is taken.
        showInternal(manager, tag, isResume);
    }

}
