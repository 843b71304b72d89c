/*
 * Keeps a process-wide list of bridge handler classes keyed by route name. For each incoming call
 * it creates a new instance of the first matching class and runs it. Registration and clear change
 * the same static list that dispatch reads, so handlers must be registered before pages call them.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.common.track.model.TrackLog;

import rp.verify.log.Logger2;
import app.common.util.ExceptionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 负责处理webview jsbridge注册
 *
 */
public class HandlerRegistry {
    private static final String    TAG      = "HandlerRegistry";
    /**
     * Duplicates are kept, and dispatch takes the earliest matching entry.
     */
    private static final List<Entry> handlers = new ArrayList<>();

    static final class Entry {
        public Class<? extends BaseWebBridge> handlerClass;
        public String                         name;

        public Entry(String name, Class<? extends BaseWebBridge> handlerClass) {
            this.name = name;
            this.handlerClass = handlerClass;
        }
    }

    public static void clear() {
        handlers.clear();
    }

    public static void register(Class<? extends BaseWebBridge>[] handlerClasses) {
        if (null == handlerClasses) {
            return;
        }
        for (Class<? extends BaseWebBridge> clazz : handlerClasses) {
            RouteName methodNameAnnotation = clazz.getAnnotation(RouteName.class);
            // Without a RouteName annotation, the fully qualified class name becomes the route.
            String name = (methodNameAnnotation != null) ? methodNameAnnotation.value()
                    : clazz.getName();
            Entry entry = new Entry(name, clazz);
            handlers.add(entry);
        }
    }

    public static boolean dispatch(Context context, String name, String bizCode,
            BridgeHandler bridgeHandler) {
        //遍历匹配注册的webview jsbridge handler
        Class<? extends BaseWebBridge> mwebViewHandlerClass = null;

        for (Entry entry : handlers) {
            // For name 'rpGetSkinInfo' and entry 'skinInfo,rpGetSkinInfo', the full-string test
            // fails but the split list contains the name, so the entry matches.
            boolean status =
                    (entry.name != null) && ((TextUtils.equals(name, entry.name) || Arrays.asList(
                            (entry.name.split(","))).contains(name)));

            if (status) {
                mwebViewHandlerClass = entry.handlerClass;
                break;
            }
        }

        if (mwebViewHandlerClass != null) {
            try {
                // A fresh handler per call means no state carries between calls; the class needs
                // an accessible no-argument constructor.
                BaseWebBridge webviewHandler = mwebViewHandlerClass.newInstance();
                webviewHandler.execute(context, bizCode, bridgeHandler);
                return true;
            } catch (Throwable t) {

                Logger2.errorWithCause(TAG, t.getMessage(), t);
                String stackTrace = ExceptionUtils.getStackTrace(t);
                RPVerifyManager.InstanceHolder.getInstance()
                        .onTrackLog(TrackLog.createSdkExceptionLog(name, bizCode, stackTrace));
                // Instantiation or execution failures are logged and tracked, then reported as
                // false, the same result as no match.
                return false;
            }
        }

        return false;
    }

}
