package com.alibaba.security.realidentity;

/**
 * Deprecated result callback that also hears when the face capture starts and how it ended.
 */
public interface OooO0O0_2 extends ResultCallback {
    /** Face capture started. */
    void OooO0O0();

    /** Face capture ended; true when it succeeded. */
    void OooO0OO(boolean success);
}
