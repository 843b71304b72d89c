/*
 * Keeps one process-wide Retrofit client builder. init stores the Context and creates the
 * singleton, whose constructor makes the builder bound to that Context, then returns the builder
 * for configuration. create builds service interfaces from that builder and needs init to have run
 * first.
 */
package com.minevo.xchat_android_library.rxnet;

import android.content.Context;

import com.minevo.xchat_android_library.network.RetrofitClient;
import com.minevo.xchat_android_library.utils.NullCheckUtils;

/**
 * <pre>
 *     desc  : RxNet总管类
 * </pre>
 */

public final class RxNet {
    private static RxNet instance;
    private static Context context;
    private static RetrofitClient.RetrofitClientBuilder builder;

    private RxNet() {
        builder = new RetrofitClient.RetrofitClientBuilder();
        builder.setContext(context);
    }

    private static void checkInitialized() {
        NullCheckUtils.requireNonNull(instance,"请在项目中先调用RxNet.init()方法初始化!!!");
    }

    public static RxNet getInstance() {
        if (instance == null) {
            synchronized (RxNet.class) {
                if (instance == null) {
                    instance = new RxNet();
                }
            }
        }
        return instance;
    }

    public static <T> T create(Class<T> clz) {
        checkInitialized();
        return builder.getRetrofitClient().getRetrofit().create(clz);
    }

    // 保存Context并获取builder实例
    public static RetrofitClient.RetrofitClientBuilder init(Context arg_context) {
        context = arg_context;
        // getInstance constructs only once, so a later init with another Context updates the
        // static field but leaves the builder bound to the first Context.
        getInstance();
        return builder;
    }
}
