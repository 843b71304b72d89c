/*
 * Contract for fetching version information as a Single; the Query annotation names the request
 * parameter version.
 */
package com.minevo.xchat_android_core.version;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.VersionInfo;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Query;

public interface IVersionModel extends IModel{


    /**
     * 取得系统版本信息
     */
    Single<VersionInfo> getVersion(@Query("version") String sid);
}
