// Stand-in for the NetEase IM SDK's SDKOptions (not served; in-process: the options change nothing here).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
}
