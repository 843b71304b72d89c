/*
 * A ServiceResult whose data is a single WalletInfo object.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class WalletInfoResult extends ServiceResult<WalletInfo> {
}
