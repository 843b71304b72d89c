package com.minevo.doudou.base;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minevo.doudou.R;

/**
 * A bottom sheet dialog whose content is getDialogLayout(); init() runs once the content is set.
 */
public abstract class BaseBsDialog extends BottomSheetDialog {

    public BaseBsDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
    }

    protected abstract int getDialogLayout();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getDialogLayout());
        init();
    }
}
