/*
 * A ServiceResult whose data is an ExpendListInfo of bills grouped by day.
 */
package com.minevo.xchat_android_core.bills.result;

import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bills.bean.ExpendListInfo;

public class ChargeResult extends ServiceResult<ExpendListInfo> {
}
