// Stand-in for the NIM UIKit's NimToolBarOptions (not served; in-process).
package com.netease.nim.uikit.api.wrapper;

public class NimToolBarOptions {
    /** Title resource (0: none). */
    public int titleId;
    public String titleString;
    /** Shows a back arrow that finishes the screen. */
    public boolean isNeedNavigate = true;
}
