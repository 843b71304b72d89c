// Stand-in for the NetEase IM SDK's GenderEnum (not served; in-process).
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}
