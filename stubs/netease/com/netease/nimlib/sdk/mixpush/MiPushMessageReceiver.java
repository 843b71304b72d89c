// Stand-in for the NetEase IM SDK's MiPushMessageReceiver (not served; in-process): the Xiaomi push receiver the app extends.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
