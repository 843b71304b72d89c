/*
 * Receives JavaScript bridge calls from WindVane and passes the action and params to
 * HandlerRegistry, along with a BridgeHandler that maps each outcome onto the WindVane callback.
 * The method returns whether the registry dispatched the action.
 */
package com.alibaba.security.realidentity.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.security.realidentity.bridge.BridgeHandler;
import com.alibaba.security.realidentity.bridge.HandlerRegistry;
import com.alibaba.security.realidentity.bridge.JsResponse;
import com.alibaba.security.realidentity.bridge.ResultConverter;

/**
 * JSBridge：JS调用Native最终入口类
 *
 */
public class BridgePlugin extends WVApiPlugin {
    @Override public boolean execute(String action, String params, final WVCallBackContext callback) {
        // Each handler method checks for a null callback, so a dispatch that has no callback still
        // runs but sends no reply.
        boolean isDispatch = HandlerRegistry.dispatch(mContext, action, params, new BridgeHandler() {

            @Override public final void addListener(final JsResponse response) {
                if (null != callback) {
                    // addListener reports its converted response through error, while
                    // removeListener reports the same kind of converted response through success.
                    callback.error(ResultConverter.convert(response));
                }
            }

            @Override public final void sendResponse(String action, String params) {
                if (null != callback) {
                    // Sends the action and params as a named event rather than as the call's
                    // success or error result.
                    callback.fireEvent(action, params);
                }
            }

            @Override public final void onReady() {
                if (null != callback) {
                    callback.success();
                }
            }

            @Override public final void removeListener(final JsResponse response) {
                if (null != callback) {
                    callback.success(ResultConverter.convert(response));
                }
            }

            @Override public final void onMessage(String message) {
                if (null != callback) {
                    callback.success(message);
                }
            }
        });
        return isDispatch;
    }
}
