/*
 * Groups the wire keys of the link-creation body in LinkParam; LinkRequest.create reads Alias,
 * Tags, Feature, Channel, Stage and Params from it and writes its other fields under literal keys.
 */
package com.microquation.linkedme.android.util;

/**
 * Keys of the link-creation body.
 */
public final class Constants {
    public enum LinkParam {
        Params("params"), State("state"), Alias("alias"), Tags("tags"),
        Ios_Direct_Open("ios_direct_open"), Android_Direct_Open("android_direct_open"),
        Channel("channel"), Feature("feature"), Stage("stage"), Promotion_Name("promotion_name"),
        Ios_Custom_Url("ios_custom_url"), Android_Custom_Url("android_custom_url");

        private final String key;

        LinkParam(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
