// Stand-in for the NetEase IM SDK's HWPushMessageService (not served; in-process): the Huawei push service the app extends.
package com.netease.nimlib.sdk.mixpush;

import com.huawei.hms.push.HmsMessageService;

public class HWPushMessageService extends HmsMessageService {
}
