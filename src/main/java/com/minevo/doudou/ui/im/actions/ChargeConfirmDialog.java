/*
 * Shows a confirmation dialog that cannot be cancelled, with a message and two buttons, and hands
 * each button click, together with the dialog itself, to a listener supplied by the caller.
 * newInstance stores the message both in a field and in the arguments bundle, but stores the
 * listener only in a field, so after the system recreates the dialog the text is restored and the
 * listener is not.
 */
package com.minevo.doudou.ui.im.actions;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevo.doudou.R;

public class ChargeConfirmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The implementation receives the clicked view and this dialog and must call dismiss itself,
     * since onClick does not close the dialog when a listener is present.
     */
    public interface ConfirmListener {
        void onButtonClick(View v, ChargeConfirmDialog dialog);
    }

    TextView messageView;

    TextView cancelButton;
    TextView okButton;

    private static final String ARG_MESSAGE = "message";

    private ConfirmListener listener;
    private String message;

    public static ChargeConfirmDialog newInstance(String message, ConfirmListener listener) {
        ChargeConfirmDialog dialog = new ChargeConfirmDialog();
        dialog.listener = listener;
        dialog.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        // Back presses and outside taps do not close the dialog, so the two buttons are the only
        // way out.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Both buttons come here; the listener tells them apart by view id.
        // After the system recreates the dialog there is no listener, so it only closes.
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onButtonClick(v, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ok_cancel_dialog, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        messageView = view.findViewById(R.id.message);
        // The arguments are read first because they survive recreation; the message field is used
        // only when no arguments are set.
        messageView.setText(getArguments() != null ? getArguments().getString(ARG_MESSAGE) : message);
        cancelButton = view.findViewById(R.id.btn_cancel);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }


}
