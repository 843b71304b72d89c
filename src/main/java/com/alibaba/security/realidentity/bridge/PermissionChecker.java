/*
 * Checks Android runtime permissions against the application context.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

public final class PermissionChecker {
    private Context context;

    public PermissionChecker(Context context) {
        // Keeps the application context rather than the caller's, and a null context throws here.
        this.context = context.getApplicationContext();
    }

    private boolean hasPermission(String permission) {
        // Zero is PackageManager.PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(this.context, permission) == 0;
    }

    /**
     * Stops at the first denied permission, and an empty argument list returns true.
     */
    public final boolean hasAllPermissions(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(permissions[i])) {
                return false;
            }
        }
        return true;
    }
}
