/*
 * Decides whether the app holds a permission, choosing the check by device API level and the app's
 * target SDK version. Below API 23 it always reports granted. On API 23 or later it calls a
 * runtime check when the target is also 23 or later, and a self-permission check otherwise.
 */
package com.microquation.linkedme.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.microquation.linkedme.android.logging.LinkLogger;
import com.microquation.linkedme.android.permission.PermissionUtils;

/**
 * 权限判断
 */
public class PermissionChecker {

  public static int getTargetSdkVersion(Context context) {
    // Stays -1 if the package lookup fails, which isPermissionGranted treats as a target below 23.
    int version = -1;
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
      version = pi.applicationInfo.targetSdkVersion;
    } catch (Exception e) {
      LinkLogger.logInnerException(e);
    }
    return version;
  }

  public static boolean isPermissionGranted(Context context, String permission) {
    // Defaults to granted, so older devices and any exception in the checks below both return
    // true.
    boolean isGranted = true;
    if (Build.VERSION.SDK_INT >= 23) {
      try {
        int target = getTargetSdkVersion(context);
        if (target >= 23) {
          int result =
              com.microquation.linkedme.android.permission.RuntimePermissionChecker
                  .checkRuntimePermission(
                      context.getApplicationContext(),
                      permission
                  );
          if (result != PackageManager.PERMISSION_GRANTED) {
            isGranted = false;
          }
        } else {
          int result =
              PermissionUtils.checkSelfPermission(
                  context.getApplicationContext(),
                  permission
              );
          if (result != PackageManager.PERMISSION_GRANTED) {
            isGranted = false;
          }
        }
      } catch (Exception e) {
        // Only logs; isGranted keeps its value, which is true unless a check had already failed.
        LinkLogger.logInfo("请将支持库版本升级到23及以后");
      }
    }
    return isGranted;
  }
}
