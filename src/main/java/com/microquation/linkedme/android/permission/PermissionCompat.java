/*
 * Chooses one implementation when the class loads, an app-ops version for API 23 and later or a
 * fallback for older releases, and routes both static methods to it. The SDK check runs once, so
 * impl never changes afterwards.
 */
package com.microquation.linkedme.android.permission;

import android.content.Context;
import android.os.Build;

public final class PermissionCompat {

    private static final DefaultImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 23) {
            impl = new AppOpsImpl();
        } else {
            impl = new DefaultImpl();
        }
    }

    /**
     * Fallback for older releases: no permission maps to an op, and checkOp always returns 1.
     */
    private static class DefaultImpl {

        public String permissionToOp(String permission) {
            return null;
        }

        public int checkOp(Context ctxt,
                           String op,
                           String callingPackage) {
            return (1);
        }
    }

    /**
     * Delegates to AppOpsHelper, whose AppOpsManager calls require API 23.
     */
    private static class AppOpsImpl extends DefaultImpl {

        @Override
        public String permissionToOp(String permission) {
            return (AppOpsHelper.permissionToOp(permission));
        }

        @Override
        public int checkOp(Context ctxt,
                           String op,
                           String callingPackage) {
            return (AppOpsHelper.noteOp(ctxt, op, callingPackage));
        }
    }

    public static String permissionToOp(String permission) {
        return (impl.permissionToOp(permission));
    }

    public static int checkOp(Context ctxt,
                              String op,
                              String callingPackage) {
        return (impl.checkOp(ctxt, op, callingPackage));
    }
}
