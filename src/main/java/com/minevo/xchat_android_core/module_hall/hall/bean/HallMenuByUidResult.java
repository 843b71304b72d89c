/*
 * Binds ServiceResult's type parameter to a list of OptionInfo and adds no members.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

import com.minevo.xchat_android_core.bean.response.ServiceResult;

import java.util.List;

public class HallMenuByUidResult extends ServiceResult<List<OptionInfo>> {
}
