/*
 * A ServiceResult whose data is one FansListInfo object rather than a bare list.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.user.bean.FansListInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class FansListResult extends ServiceResult<FansListInfo> {
}
