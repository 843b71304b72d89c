/*
 * A ServiceResult specialized to a list of ChargeBean entries, which fixes the data type for
 * parsing.
 */
package com.minevo.xchat_android_core.bean.response.result;

import java.util.List;

import com.minevo.xchat_android_core.pay.bean.ChargeBean;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class ChargeListResult extends ServiceResult<List<ChargeBean>> {
}
