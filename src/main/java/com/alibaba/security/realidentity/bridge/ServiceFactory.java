/*
 * Creates OssUploadBase instances: the static create returns a new OssUploadImpl for the given
 * Context on each call, while InstanceHolder lazily keeps one ServiceFactory behind the private
 * constructor.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

public final class ServiceFactory {

    private ServiceFactory() {
    }

    /**
     * 根据context创建OssUploadBase
     */
    public static OssUploadBase create(Context context) {
        return new OssUploadImpl(context);
    }

    public static final class InstanceHolder {

        private static final ServiceFactory INSTANCE = new ServiceFactory();

        public static ServiceFactory getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
