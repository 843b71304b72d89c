package com.microquation.linkedme.android.permission;

import android.content.Context;
import android.os.Process;

/**
 * Runtime permission check for apps targeting API 23 and above (no app-op check).
 */
public final class RuntimePermissionChecker {
    public static int checkRuntimePermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
