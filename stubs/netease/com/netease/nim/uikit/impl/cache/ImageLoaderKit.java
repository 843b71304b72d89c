// Stand-in for the NIM UIKit's ImageLoaderKit (not served; in-process: avatars load through the app's own image loader, so there is no cache to build).
package com.netease.nim.uikit.impl.cache;

public class ImageLoaderKit {
    public void buildImageCache() {
    }
}
