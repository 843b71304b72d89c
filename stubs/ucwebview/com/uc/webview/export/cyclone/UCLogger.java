// Stand-in for the UC WebView SDK's UCLogger (proprietary): keeps cached log lines in memory.
package com.uc.webview.export.cyclone;

import java.util.ArrayList;
import java.util.List;

public class UCLogger {
    private final List<String> cache = new ArrayList<>();

    public synchronized void print2Cache(String tag, Throwable[] throwables) {
        StringBuilder line = new StringBuilder(String.valueOf(tag));
        if (throwables != null) {
            for (Throwable t : throwables) {
                line.append(' ').append(t);
            }
        }
        cache.add(line.toString());
    }
}
