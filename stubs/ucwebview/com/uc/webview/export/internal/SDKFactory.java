// Stand-in for the UC WebView SDK's internal SDKFactory (proprietary): the core's flag set; the plain
// WebView stand-in sets no flags.
package com.uc.webview.export.internal;

import java.util.HashSet;
import java.util.Set;

public class SDKFactory {
    private static final Set<Long> FLAGS = new HashSet<>();

    /** Whether the flag is set. */
    public static synchronized boolean c(Long flag) {
        return FLAGS.contains(flag);
    }
}
