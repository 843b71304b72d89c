/*
 * Plain mutable settings holder for the upload client. When OssClientImpl receives null it builds
 * one of these, so the initializers below are the effective defaults: 5 tries, 60000 ms timeouts,
 * 5242880-byte parts, 2 concurrent requests, CRC on and redirects off.
 */
package com.alibaba.security.realidentity.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于设置OSS客户端相关的配置（如最大连接数、超时时间等）。
 */
public final class ClientConfiguration {

    /*
     * userAgent，user标识
     */
    public String userAgent;

    /*
     * 最大尝试次数
     */
    public int maxRetryTimes = 5;

    /*
     * 连接超时时间, 毫秒为单位
     */
    public int connectionTimeout = 60 * 1000;

    /*
     * Socket超时时间, 毫秒为单位
     */
    public int socketTimeout = 60 * 1000;

    /*
     * 上传文件的分块的大小(5M)
     */
    public long partSize = 5 * 1024 * 1024L;

    /*
     * 可以同时执行上传的最大线程数
     */
    public int maxConcurrentRequests = 2;

    /*
     * 备用endpoint的列表
     */
    public List<String> backupEndpoints = new ArrayList<String>();

    /*
     * 加入CRC校验
     */
    public boolean crcEnabled = true;


    public String securityToken;
    public int    port;

    /*
     * 是否打开重定向功能
     */
    public boolean redirectEnabled = false;
}
