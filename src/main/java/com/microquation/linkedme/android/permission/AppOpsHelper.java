/*
 * Thin wrapper over AppOpsManager calls that need API level 23; PermissionCompat reaches it only
 * when SDK_INT is at least 23.
 */
package com.microquation.linkedme.android.permission;

import android.app.AppOpsManager;
import android.content.Context;

class AppOpsHelper {

    public static int noteOp(Context ctxt,
                             String op,
                             String callingPackage) {
        return (ctxt.getSystemService(AppOpsManager.class))
                .noteProxyOp(op, callingPackage);
    }

    public static String permissionToOp(String permission) {
        return (AppOpsManager.permissionToOp(permission));
    }
}
