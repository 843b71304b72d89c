/*
 * Copies an asset file to a destination path, returning false when the asset cannot be read and
 * otherwise the write's result.
 */
package app.common.util;

import android.content.Context;

public final class LicenseChecker {
    public static boolean check(Context context, String srcPath, String dstPath) {
        byte[] data = FileUtils.readAssetBytes(context, srcPath);
        if (data == null) {
            return false;
        }

        return FileUtils.writeBytes(dstPath, data);
    }
}
