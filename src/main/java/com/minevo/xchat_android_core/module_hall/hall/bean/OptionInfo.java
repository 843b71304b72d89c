/*
 * Holds two image strings, minImage and maxImage, exposed through getters only.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

public class OptionInfo {
    private String minImage;
    private String maxImage;

    public String getMinImage() {
        return minImage;
    }

    public String getMaxImage() {
        return maxImage;
    }
}
