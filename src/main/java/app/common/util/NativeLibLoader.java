/*
 * Copies a native shared library, bundled as a class-path resource, into the app's private files
 * directory and loads it with System.load. loadPluginLib drives the sequence. extractLibrary picks
 * the resource folder from the device ABI, removes earlier copies whose names start with the
 * library prefix, creates the directory, and has copyAssetToFile stream the resource into place
 * through writeStreamToFile. A single instance, created lazily under the class lock, holds the
 * Context used to find the files directory. Failures are logged or swallowed and surface only as a
 * false result.
 */
package app.common.util;

import android.content.Context;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import rp.verify.log.Logger2;

public class NativeLibLoader {
    /**
     * The Context from the first getInstance call is kept for the life of the process, and Context
     * arguments passed on later calls are ignored.
     */
    private static NativeLibLoader instance;
    private final Context appContext;
    private static final String TAG = "NativeLibLoader";

    private NativeLibLoader(Context context) {
        appContext = context;
    }

    public static synchronized NativeLibLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeLibLoader(context);
        }
        return instance;
    }

    public boolean loadPluginLib(String libName) {
        // For libName foo, the library ends up at <filesDir>/foo_bak/libfoo.so, the same path
        // extractLibrary writes.
        String libPath = libName + "_bak";
        String baseDir = appContext.getFilesDir().toString();
        String plugin_lib_path = libPath + File.separator + "lib" + libName + ".so";
        boolean copySuccess = extractLibrary(baseDir, libPath, libName);
        boolean loadSuccess = false;
        if (copySuccess) {
            File plugin_lib = new File(baseDir + File.separator + plugin_lib_path);
            if (plugin_lib.exists()) {
                try {
                    // System.load takes an absolute path. A link error, such as an ABI mismatch,
                    // is caught and logged, so the method returns false.
                    System.load(plugin_lib.toString());
                    loadSuccess = true;
                } catch (UnsatisfiedLinkError e) {
                    Logger2.error(TAG, e.toString());
                }
            } else {
                Logger2.debug(TAG, String.format(Locale.ENGLISH, "error can't find %1$s lib in plugins_lib", libName));
            }
        } else {
            String.format(Locale.ENGLISH, "error copy %1$s lib fail", libName);
        }
        return loadSuccess;
    }


    private boolean extractLibrary(String dataDir, String extractPath, String libName) {
        // Only the primary ABI is consulted. x86 and any ABI starting with armeabi use the
        // armeabi-v7a folder, and arm64 prefixes use arm64-v8a. Any other ABI, for example x86_64,
        // returns false before the disk is touched.
        String abi = Build.CPU_ABI;
        String libraryName = "lib" + libName + ".so";
        String assetPath;
        if ("x86".equals(abi)) {
            assetPath = "lib/armeabi-v7a/" + libraryName;
        } else {
            if (abi.startsWith("armeabi")) {
                assetPath = "lib/armeabi-v7a/" + libraryName;
            } else if (abi.startsWith("arm64")) {
                assetPath = "lib/arm64-v8a/" + libraryName;
            } else {
                return false;
            }
        }

        boolean success = false;
        try {
            File dexDir = new File(dataDir + File.separator + extractPath);
            File libFile = new File(dexDir.toString() + File.separator + libraryName);
            // Earlier entries whose names start with lib plus the name are removed first, so the
            // fresh copy replaces them.
            deleteFilesWithPrefix(dexDir, "lib" + libName);
            dexDir.mkdirs();
            success = copyAssetToFile(dataDir, assetPath, libraryName, libFile);
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    private boolean copyAssetToFile(String dataDir, String assetPath, String libraryName, File libFile) {
        ClassLoader loader = NativeLibLoader.class.getClassLoader();
        // The library is read through the class loader, so assetPath is a class-path resource
        // path, not an AssetManager path. A missing resource gives null, and the method returns
        // false without creating a file.
        InputStream inputStream = loader.getResourceAsStream(assetPath);
        boolean success = false;
        if (inputStream != null) {
            success = writeStreamToFile(inputStream, libFile);
            try {
                // A failure to close the input after writing does not change the result.
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return success;
    }

    private boolean writeStreamToFile(InputStream inputStream, File desFile) {
        boolean success = false;
        BufferedInputStream bufferInput = null;
        FileOutputStream out = null;
        BufferedOutputStream bufferOut = null;
        try {
            // The target is deleted and recreated so the copy always starts from an empty file.
            if (desFile.exists()) {
                desFile.delete();
            }
            desFile.createNewFile();
            bufferInput = new BufferedInputStream(inputStream);
            out = new FileOutputStream(desFile);
            bufferOut = new BufferedOutputStream(out);

            int b;
            // read returns how many bytes it filled, so only b bytes are written each time. A
            // 2500-byte library is written as 1024, 1024 and then 452 bytes.
            byte[] arr = new byte[1024];
            while ((b = bufferInput.read(arr)) != -1) {
                bufferOut.write(arr, 0, b);
            }
            // Flushing the buffered stream pushes its pending bytes to the file before success is
            // set.
            bufferOut.flush();
            out.flush();
            success = true;
        } catch (FileNotFoundException e) {
            Logger2.error(TAG, e.toString());
            success = false;
        } catch (IOException e) {
            Logger2.error(TAG, e.toString());
            success = false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (bufferInput != null) {
                    bufferInput.close();
                }
                if (bufferOut != null) {
                    bufferOut.close();
                }
            } catch (IOException e) {
                Logger2.error(TAG, e.toString());
                // An error while closing also turns the result to false.
                success = false;
            }
        }
        return success;
    }

    /**
     * Matches by name prefix only, so both files and directories are accepted.
     */
    private class PrefixFileFilter implements FileFilter {
        String prefix = "";

        public PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File file) {
            return file.getName().startsWith(prefix);
        }
    }

    private void deleteFilesWithPrefix(File path, String prefix) {

        try {
            File[] files = path.listFiles(new PrefixFileFilter(prefix));
            for (File file : files) {
                deleteRecursively(file);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }
    }

    /**
     * Directories are emptied depth-first before being deleted themselves, since File.delete
     * cannot remove a non-empty directory.
     */
    private void deleteRecursively(File root) {
        if (!root.exists()) {
            Logger2.debug(TAG, "File to be delete is not found");
            return;
        }
        if (root.isFile()) {
            root.delete();
        } else if (root.isDirectory()) {
            File[] items = root.listFiles();
            for (int i = 0; i < items.length; i++) {
                deleteRecursively(items[i]);
            }
            root.delete();
        }
    }
}
