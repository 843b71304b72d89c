/*
 * Answers the JavaScript bridge call "getWuaToken". doExecute reads the session's wua token on the
 * executor thread and sends it back as message 11. onMessageDispatched then replies to the page
 * with the token or with a failure response.
 */
package com.alibaba.security.realidentity.bridge;

import android.os.Message;
import android.text.TextUtils;

import rp.verify.log.Logger2;

/**
 * JS桥接：获取wuaToken
 */
@BridgeApi(
        name = "getWuaToken"
)
@Deprecated
public class WuaTokenApi extends BaseWebBridge {
    public WuaTokenApi() {
    }

    @Override
    protected final String getMethodName() {
        return "getWuaToken";
    }

    @Override
    public final boolean doExecute(String params, final BridgeHandler handler) {
        // The token is read off the calling thread; doExecute returns true at once, and the result
        // arrives later as a message.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = (11);
                message.obj = (RPVerifyManager.InstanceHolder.getInstance().session.getWuaToken());
                sendMessage(message);
            }
        });
        return true;
    }

    @Override
    protected final void onMessageDispatched(Message msg) {
        super.onMessageDispatched(msg);
        switch (msg.what) {
            case 11:
                String wuaToken = (String) msg.obj;
                // A null or empty token is reported through failUnknown. A non-empty one is sent
                // back in a code-1 response under "wuaToken" through callback.removeListener, and
                // tracked as a success.
                if (!TextUtils.isEmpty(wuaToken)) {
                    JsResponse response = new JsResponse();
                    response.put("wuaToken", wuaToken);
                    response.code = 1;
                    if (Logger2.isEnabled()) {
                        Logger2.debug("AbsJavaScriptExecuter", "GetWuaTokenApi success: " + response.toJson());
                    }
                    callback.removeListener(response);

                    trackResult(response, true);
                } else {
                    trackResult(failUnknown(callback), false);
                }
                break;
        }
    }
}
