/*
 * A ServiceResult specialized to a list of WithdrwaListInfo items, which fixes the element type
 * for parsing.
 */
package com.minevo.xchat_android_core.bean.response.result;

import java.util.List;

import com.minevo.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class WithdrawListResult extends ServiceResult<List<WithdrwaListInfo>> {
}
