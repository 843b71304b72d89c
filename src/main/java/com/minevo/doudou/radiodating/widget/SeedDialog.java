/*
 * A dialog for picking a coin amount in steps of 50, where the minus button never goes below the
 * minimum given to the constructor. onCreate inflates the layout, finds the views, wires the
 * clicks, then writes that minimum into both the edit field and the minimum label. The plus and
 * minus buttons parse the field through readSeedCount and write the new value back. Confirm
 * accepts only a multiple of 50 and hands the trimmed text to the listener before closing. Cancel
 * or a touch outside closes the dialog without calling the listener.
 */
package com.minevo.doudou.radiodating.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_library.utils.ToastUtils;

public class SeedDialog extends Dialog {
    private TextView minSeedText;
    private ImageView minusButton;
    private EditText seedEdit;
    private ImageView addButton;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * The minimum, used as the starting value and as the floor for the minus button only.
     */
    private int initialSeed;
    private OnSeedConfirmListener seedListener;

    public SeedDialog(Context context, int minSeed) {
        super(context);
        this.initialSeed = minSeed;
    }

    interface OnSeedConfirmListener {
        void onConfirm(String seed);
    }

    /**
     * Only one listener is kept; if it is null, confirm just closes the dialog.
     */
    public void setOnSeedConfirmListener(OnSeedConfirmListener listener) {
        this.seedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_broadcast);
        setCanceledOnTouchOutside(true);
        // The views have to be found before listeners are bound and before the text is set,
        // because both steps use the view fields.
        findViews();
        bindListeners();
        seedEdit.setText(String.valueOf(initialSeed));
        minSeedText.setText(String.valueOf(initialSeed));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void findViews() {
        minSeedText = findViewById(R.id.tv_min_seed);
        minusButton = findViewById(R.id.iv_seed_minus);
        seedEdit = findViewById(R.id.et_seed);
        addButton = findViewById(R.id.iv_seed_add);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        minusButton.setOnClickListener(this::onMinusClick);
        addButton.setOnClickListener(this::addSeed);
    }

    private void onConfirmClick(View view) {
        String seedCountStr = seedEdit.getText().toString().trim();

        Integer seedCount = readSeedCount(seedCountStr);
        if (seedCount == null) {
            return;
        }
        // readSeedCount turns an empty field into 0, and 0 passes the modulo test, so the empty
        // check is what rejects it. For example, 120 % 50 = 20 shows the toast, while 150 passes.
        // The minimum is not checked here.
        if (TextUtils.isEmpty(seedCountStr) || seedCount % 50 != 0) {
            ToastUtils.showToast("金币数量必须是50的倍数");
            return;
        }

        if (seedListener != null) {
            // The trimmed string is passed on as it is, not the parsed number, so "0100" reaches
            // the listener with its leading zero.
            seedListener.onConfirm(seedCountStr);
        }
        dismiss();
    }
    private void addSeed(View view) {
         String seedCountStr = seedEdit.getText().toString().trim();
         Integer seedCount = readSeedCount(seedCountStr);
         if (seedCount == null) {
             return;
         }
        // Plus has no ceiling and does not round, so 120 becomes 170.
        seedCount +=50;
        seedEdit.setText(String.valueOf(seedCount));

    }


    /**
     * The trimmed field as a number, empty counting as 0; a number too big for an int shows the
     * multiple-of-50 toast and gives null.
     */
    private Integer readSeedCount(String seedCountStr) {
        try {
            return Integer.parseInt(TextUtils.isEmpty(seedCountStr) ? "0" : seedCountStr);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("金币数量必须是50的倍数");
            return null;
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onMinusClick(View view) {
        String seedCountStr = seedEdit.getText().toString().trim();
        Integer seedCount = readSeedCount(seedCountStr);
        if (seedCount == null) {
            return;
        }
        // A field at 0 or below stays as it is. Otherwise 50 is taken off and the result is raised
        // to the minimum: with a minimum of 100, 180 becomes 130 and 120 becomes 100, and 30 is
        // also raised to 100.
        if (seedCount > 0) {
            seedCount -= 50;
            if (seedCount <= initialSeed) {
                seedCount = initialSeed;
            }
            seedEdit.setText(String.valueOf(seedCount));
        }
    }
}
