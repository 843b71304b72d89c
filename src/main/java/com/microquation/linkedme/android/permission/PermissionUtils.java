/*
 * Checks a permission in two stages: the ordinary runtime grant first, then, where the permission
 * has an app op, the op's mode for the package. checkSelfPermission runs this for the current
 * process and its own package.
 */
package com.microquation.linkedme.android.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionUtils {

    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {

        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return (PackageManager.PERMISSION_DENIED);
        } else {
            String op = PermissionCompat.permissionToOp(permission);

            // No op, which is always the case below API 23, means the runtime grant alone decides.
            if (op == null) {
                return (PackageManager.PERMISSION_GRANTED);
            } else {
                // Without a package name, the first package registered for the uid is used; a uid
                // with none is treated as denied.
                if (packageName == null) {
                    String[] packageNames = context.getPackageManager().getPackagesForUid(uid);

                    if (packageNames != null && packageNames.length > 0) {
                        packageName = packageNames[0];
                    } else {
                        return (PackageManager.PERMISSION_DENIED);
                    }
                }

                int result = PermissionCompat.checkOp(context, op, packageName);

                // Any mode other than MODE_ALLOWED yields -2, distinct from PERMISSION_DENIED, so
                // callers can tell an app-op refusal from a missing grant.
                if (result == AppOpsManager.MODE_ALLOWED) {
                    return (PackageManager.PERMISSION_GRANTED);
                } else {
                    // denied by the app op
                    return (-2);
                }
            }
        }
    }

    public static int checkSelfPermission(Context context, String permission) {
        return (checkPermission(context, permission, Process.myPid(),
                Process.myUid(), context.getPackageName()));
    }
}
