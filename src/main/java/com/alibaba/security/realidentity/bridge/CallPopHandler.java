/*
 * Bridges a JS call named callPop or rpCallPop to an asynchronous HTTP request and hands the
 * response body back to the page. doExecute parses the JSON action, picks the HTTP method and
 * starts the request through the HttpClient singleton. Both HTTP callbacks post a Message with
 * what 10 carrying the body or null. onMessageDispatched turns that message into a JsResponse with
 * code 1 and a response field, or into an unknown-failure result when the body is null or empty.
 */
package com.alibaba.security.realidentity.bridge;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.security.realidentity.http.HttpClient;
import com.alibaba.security.realidentity.http.HttpCallback;
import com.alibaba.security.realidentity.http.RpHttpResponse;
import com.alibaba.security.realidentity.http.model.HttpMethod;

import java.io.IOException;

import org.json.JSONObject;

import rp.verify.log.Logger2;

/**
 * Forwards a "callPop" JS call as an HTTP request and returns the response body.
 */
@RouteName(value = "callPop,rpCallPop")
public class CallPopHandler extends BaseWebBridge {
    private static final String TAG = "CallPopHandler";

    @Override
    protected final void onMessageDispatched(final Message msg) {
        super.onMessageDispatched(msg);
        // Only what 10 is handled, which is the code both HTTP callbacks in doExecute post.
        switch (msg.what) {
            case 10:
                String result = (String)msg.obj;
                // Null covers both a transport error, where onError posts null, and a null
                // response; an empty body is treated the same way.
                if (TextUtils.isEmpty(result)) {
                    trackResult(failUnknown(callback), false);
                } else {
                    JsResponse ret = new JsResponse();
                    ret.code = 1;
                    ret.put("response", result);
                    callback.removeListener(ret);
                    trackResult(ret, true);
                }
                break;
            default:
        }
    }

    @Override
    protected final String getMethodName() {
        return "callPop";
    }

    @Override
    public final boolean doExecute(String action, BridgeHandler handler) {
        JSONObject jsonObject;
        String uri;
        String methodStr;
        String requestJsonParams;
        try {
            // A malformed action, or one without url, lands in the catch below: the handler gets
            // an unknown failure, the error is reported and false is returned before any request
            // starts. Missing params become an empty JSON object, sent as "{}".
            jsonObject = new JSONObject(action);
            uri = jsonObject.has("url") ? jsonObject.getString("url") : null;
            methodStr = jsonObject.has("method") ? jsonObject.getString("method") : "";
            JSONObject params = jsonObject.has("params") ? jsonObject.getJSONObject("params") : new JSONObject();
            requestJsonParams = params.toString();
            if (uri == null) {
                throw new IllegalArgumentException("url can not be null");
            }

        } catch (Exception e) {
            failUnknown(handler);
            reportException("CallPopApi params parse error", e);
            return false;
        }

        if (methodStr != null) {
            methodStr = methodStr.toUpperCase();
        }

        // The method name is uppercased and compared with each constant's toString(); anything
        // unmatched, including a missing method (empty string), falls to POST. For example "get"
        // becomes GET, while "" or "HEAD" becomes POST.
        HttpMethod method = HttpMethod.GET;
        if (method.toString().equals(methodStr)) {
            method = HttpMethod.GET;
        } else if (HttpMethod.PUT.toString().equals(methodStr)) {
            method = HttpMethod.PUT;
        } else if (HttpMethod.DELETE.toString().equals(methodStr)) {
            method = HttpMethod.DELETE;
        } else if (HttpMethod.PATCH.toString().equals(methodStr)) {
            method = HttpMethod.PATCH;
        } else {
            method = HttpMethod.POST;
        }

        // The request runs asynchronously, so returning true only means it was started; the answer
        // arrives later through sendMessage.
        HttpClient.getInstance().requestAsync(context, uri, requestJsonParams, method, new HttpCallback() {
            @Override
            public final void onError(Exception e) {
                Logger2.logThrowable(TAG, e);
                reportException("CallPopApi request fail", e);
                Message msg = Message.obtain();
                msg.what = 10;
                msg.obj = null;
                sendMessage(msg);
            }

            @Override
            public final void onSuccess(RpHttpResponse response) throws IOException {
                String result = null;
                if (null != response) {
                    result = response.getResponseBody();
                    // A non-successful response is logged and reported, but its body is still
                    // posted below, so a non-empty error body reaches the page as code 1.
                    if (!response.isSuccessful()) {
                        Logger2.logThrowable(TAG, new IOException("response is " + result + uri));
                        reportException("CallPopApi request fail",
                                new IOException("response is " + result + uri));
                    }
                } else {
                    Logger2.logThrowable(TAG, new IOException("response is null " + uri));
                    reportException("CallPopApi request fail",
                            new IOException("response is null " + uri));
                }
                Message msg = Message.obtain();
                msg.what = 10;
                msg.obj = result;
                sendMessage(msg);
            }
        });

        return true;
    }
}
