/*
 * A ServiceResult whose data is one ExchangerInfo, with the generic type fixed by subclassing.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class ExchangeInfoResult extends ServiceResult<ExchangerInfo> {
}
