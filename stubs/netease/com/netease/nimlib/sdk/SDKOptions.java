// Stand-in for the NetEase IM SDK's SDKOptions (not served; in-process: no options matter here).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
