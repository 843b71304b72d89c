// Stand-in for Tencent LiteAV's GLConstants (not served; native SDK): the enum types the in-tree producer tasks name.
package com.tencent.liteav.videobase.base;

public class GLConstants {
    public enum MirrorMode {
    }

    public enum GLScaleType {
    }
}
