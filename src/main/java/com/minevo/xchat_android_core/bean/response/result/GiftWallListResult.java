/*
 * A ServiceResult specialized to a list of GiftWallInfo items, so parsers see the element type.
 */
package com.minevo.xchat_android_core.bean.response.result;

import java.util.List;

import com.minevo.xchat_android_core.user.bean.GiftWallInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class GiftWallListResult extends ServiceResult<List<GiftWallInfo>> {
}
