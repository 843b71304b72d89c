/*
 * Holds one Context reference, fixed once by the constructor.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

public final class ContextHolder {

    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
