/*
 * Callback interface with a single no-argument method for reporting a dismissal.
 */
package com.minevo.doudou.avroom.fragment;

public interface OnDismissListener {
    void onDismiss();
}
