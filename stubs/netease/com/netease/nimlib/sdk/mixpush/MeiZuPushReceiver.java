// Stand-in for the NetEase IM SDK's MeiZuPushReceiver (not served; in-process): the Meizu push receiver the app extends.
package com.netease.nimlib.sdk.mixpush;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class MeiZuPushReceiver extends MzPushMessageReceiver {
}
