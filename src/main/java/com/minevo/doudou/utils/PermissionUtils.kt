/*
 * Reports which of the app's requested platform permissions are granted, and opens a settings
 * screen where the user can change them. getGrantedPermissions filters the manifest's requested
 * permissions. For the overlay permission it also asks isOverlayAllowed, which picks its check by
 * SDK level. openPermissionSettings picks a brand-specific permission editor from the device
 * brand. Each brand opener falls back to the generic app-details screen when its activity cannot
 * start. One shared instance is reached through getInstance, and the class holds no state.
 */
package com.minevo.doudou.utils

import android.Manifest
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.microquation.linkedme.android.permission.PermissionUtils as LinkedPermissionUtils
import java.util.Locale

class PermissionUtils {
    companion object {
        /**
         * Created eagerly with the companion object, and getInstance always returns this same
         * object.
         */
        private val INSTANCE = PermissionUtils()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    /**
     * 检查悬浮窗权限
     */
    private fun isOverlayAllowed(context: Context): Boolean {
        // Below API 19 the overlay is reported as allowed without any check.
        if (Build.VERSION.SDK_INT < 19) {
            return true
        }

        // For API 19 to 22, AppOpsManager is reached through reflection and the checkOp mode is
        // compared with MODE_ALLOWED. A missing service name or any reflective failure gives
        // false.
        if (Build.VERSION.SDK_INT < 23) {
            return try {
                val cls: Class<*> = Context::class.java
                var field = cls.getDeclaredField("APP_OPS_SERVICE")
                field.isAccessible = true

                // Field.get on a static field ignores its receiver, so passing the class object
                // here is harmless.
                val appOpsServiceName = field[cls] as? String ?: return false
                val opsManagerProxy: Any? = cls.getMethod("getSystemService", String::class.java).invoke(context, appOpsServiceName)
                val opsManagerCls: Class<*> = Class.forName("android.app.AppOpsManager")
                field = opsManagerCls.getDeclaredField("MODE_ALLOWED")
                field.isAccessible = true
                val checkOp = opsManagerCls.getMethod(
                    "checkOp",
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java
                )
                val mode = checkOp.invoke(opsManagerProxy, 24, Binder.getCallingUid(), context.packageName)
                // MODE_ALLOWED is also read reflectively from its static field before the
                // comparison.
                mode == field.getInt(opsManagerCls)
            } catch (e: Exception) {
                false
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            val mAppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val result = mAppOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), context.packageName
            )
            return (result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED)
        }

        // Only API 23 to 25 reaches this line, and Settings.canDrawOverlays is available on those
        // levels.
        return Settings.canDrawOverlays(context)
    }

    /**
     * Opens the vendor permission manager by explicit component. If that activity is absent,
     * startActivity throws and the generic app-details screen opens instead.
     */
    private fun openHuaweiSettings(context: Context) {
        try {
            val intent = Intent()
            // NEW_TASK is required because the context passed in may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            openAppDetailsSettings(context)
        }
    }

    /**
     * Opens the system app-details page for this package. Unlike the brand openers it has no
     * fallback, so an exception from startActivity reaches the caller.
     */
    private fun openAppDetailsSettings(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The two branches cover every SDK level, so the intent always has an action before it
        // starts.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
        }
        context.startActivity(intent)
    }

    /**
     * Launches the vendor security screen by its action, and falls back to app details if that
     * fails.
     */
    private fun openMeizuSettings(context: Context) {
        try {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", "com.mango.yinbaoplay")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            openAppDetailsSettings(context)
        }
    }

    /**
     * Tries two editor activity names in turn, then the app-details screen, so a missing editor
     * still ends on the generic page.
     */
    private fun openMiuiSettings(context: Context) {
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            intent.putExtra("extra_pkgname", context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(intent)
            } catch (ex: Exception) {
                openAppDetailsSettings(context)
            }
        }
    }

    /**
     * Returns null when the package declares no permissions. Otherwise only names starting with
     * "android.permission" are kept, so custom or library-defined permissions never appear in the
     * result.
     */
    fun getGrantedPermissions(context: Context): List<String>? {
        val allPermissions =
            (context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
                ?: return null).let { permissions ->
                permissions.filter {
                    it.startsWith("android.permission")
                }
            }

        // Below API 23, every requested platform permission is returned as granted with no runtime
        // check. For example, CAMERA and INTERNET would both be listed.
        if (Build.VERSION.SDK_INT < 23) {
            return allPermissions
        }
        // a check result of 0 means the permission is granted
        return allPermissions?.filter {
            // && binds tighter than ||. SYSTEM_ALERT_WINDOW passes if either the overlay check or
            // the LinkedPermissionUtils.checkSelfPermission result passes. Other permissions use only that result.
            it == Manifest.permission.SYSTEM_ALERT_WINDOW && isOverlayAllowed(context) || LinkedPermissionUtils.checkSelfPermission(
                context,
                it
            ) == 0
        }
    }

    fun openPermissionSettings(context: Context) {
        // The brand is lowercased before matching. A null brand matches no case and goes to the
        // app-details screen. Two of the brand names share an opener with another brand.
        when (Build.BRAND?.lowercase(Locale.getDefault())) {
            "huawei" -> openHuaweiSettings(context)
            "meizu" -> openMeizuSettings(context)
            "xiaomi" -> openMiuiSettings(context)
            "honor" -> openHuaweiSettings(context)
            "redmi" -> openMiuiSettings(context)
            else -> openAppDetailsSettings(context)
        }
    }
}
