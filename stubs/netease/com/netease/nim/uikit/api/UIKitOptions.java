// Stand-in for the NIM UIKit's UIKitOptions (not served; in-process).
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Longest text the input box takes (CJK characters count 2). */
    public int maxInputTextLength = 5000;
}
