/*
 * A ServiceResult whose data is one WithdrawInfo, with the type fixed by subclassing.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class WithdrawUserInfoResult extends ServiceResult<WithdrawInfo> {
}
