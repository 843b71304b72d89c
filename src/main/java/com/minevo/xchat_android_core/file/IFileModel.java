package com.minevo.xchat_android_core.file;

import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

/**
 * 文件相关接口
 */
public interface IFileModel extends IModel {

    /**
     * 上传文件
     */
    Single<String> uploadFile(String filePath);

    /**
     * 上传文件并且自定义路径，文件名称
     */
    Single<String> uploadFile(String filePath, String saveKey);

    /**
     * 远程下载文件
     */
    Single<String> downloadFile(String url);
}
