package com.microquation.linkedme.android.util;

/**
 * Device description passed to the install/open requests; they take nothing from it.
 */
public final class DeviceInfo {
}
