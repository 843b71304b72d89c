/*
 * A ServiceResult specialized to a list of UserInfo, which fixes the element type for parsing.
 */
package com.minevo.xchat_android_core.bean.response.result;

import java.util.List;

import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class UserListResult extends ServiceResult<List<UserInfo>> {
}
