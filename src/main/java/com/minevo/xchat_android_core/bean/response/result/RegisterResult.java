/*
 * A ServiceResult whose data is left as a plain Object.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class RegisterResult extends ServiceResult<Object> {
}
