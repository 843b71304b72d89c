// Stand-in for the NIM UIKit's ImageLoaderKit (not served; in-process: avatars load through the app's own image loader).
package com.netease.nim.uikit.impl.cache;

public class ImageLoaderKit {
    private boolean built;

    public void buildImageCache() {
        built = true;
    }

    public boolean isImageCacheBuilt() {
        return built;
    }
}
