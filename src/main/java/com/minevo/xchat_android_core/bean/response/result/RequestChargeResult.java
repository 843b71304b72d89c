package com.minevo.xchat_android_core.bean.response.result;

import com.google.gson.JsonElement;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

/**
 * A ServiceResult whose payload is Gson's JsonElement; it adds no members of its own.
 */
public class RequestChargeResult extends ServiceResult<JsonElement> {
}
