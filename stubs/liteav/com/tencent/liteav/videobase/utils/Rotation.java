// Stand-in for Tencent LiteAV's Rotation (not served; native SDK).
package com.tencent.liteav.videobase.utils;

public enum Rotation {
}
