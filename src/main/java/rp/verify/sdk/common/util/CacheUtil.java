package rp.verify.sdk.common.util;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.io.File;

/**
 * The files a verification leaves behind.
 */
public class CacheUtil {

    /** Deletes the verification's working files (images and videos) once it has ended. */
    public static void clear() {
        File dir = new File(BasicConfig.INSTANCE.getAppContext().getFilesDir(), "RPSDK");
        delete(dir);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
