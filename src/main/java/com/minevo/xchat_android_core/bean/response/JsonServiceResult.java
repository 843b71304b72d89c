package com.minevo.xchat_android_core.bean.response;

import com.google.gson.JsonObject;

/**
 * 服务端返回包装类
 */

public class JsonServiceResult extends ServiceResult<JsonObject> {

}
