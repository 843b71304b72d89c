// Stand-in for TakePhoto's CropOptions (not served). This stand-in does not crop; the options are kept only.
package com.jph.takephoto.model;

public class CropOptions {
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
