/*
 * A pair of callbacks for a dialog's confirm and cancel actions.
 */
package com.minevo.doudou.radiodating.widget;

public interface DialogActionListener {
    void onConfirm();

    void onCancel();
}
