/*
 * A ServiceResult whose data is a single UserInfo object.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class UserResult extends ServiceResult<UserInfo> {
}
