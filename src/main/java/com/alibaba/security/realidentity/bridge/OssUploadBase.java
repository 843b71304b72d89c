/*
 * Base for OSS uploaders that keeps a Context for subclasses and offers a static helper that
 * reports the end of an upload as a track log.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.common.track.model.TrackLog;

import com.minevo.xchat_android_library.utils.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class OssUploadBase implements OssUploader {
    /**
     * 上下文对象
     */
    protected Context context;

    public OssUploadBase(Context context) {
        this.context = context;
    }

    /**
     * Packs the file name, a fixed isOldOSS of 1 and the isOkHttp flag into one JSON map, and the
     * URL and error details into another, then passes the end-of-upload log with startTime to
     * RPVerifyManager.onTrackLog.
     */
    public static void trackUploadEnd(String fileName, String isOkHttp, String ossUrl, String errorCode, String errorMsg, long startTime) {
        Map<String, Object> map = new HashMap();
        map.put("fileName", fileName);
        map.put("isOldOSS", 1);
        map.put("isOkHttp", isOkHttp);
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("ossUrl", ossUrl);
        paramsMap.put("errorCode", errorCode);
        paramsMap.put("errorMsg", errorMsg);
        TrackLog trackLog = TrackLog.createOssUploadFileEndLog(JsonUtils.toJson(map), JsonUtils.toJson(paramsMap), startTime);
        RPVerifyManager.InstanceHolder.getInstance().onTrackLog(trackLog);
    }
}
