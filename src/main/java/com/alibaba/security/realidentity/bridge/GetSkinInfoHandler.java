/*
 * Answers a web page's request for skin data by wrapping the skin manager's web skin data as JSON
 * and returning it through the bridge callback.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.biometrics.skin.RPSkinManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both comma-separated names route here, because HandlerRegistry splits this value on commas when
 * matching.
 */
@RouteName(value = "skinInfo,rpGetSkinInfo")
public class GetSkinInfoHandler extends BaseWebBridge {
    @Override
    public final String getMethodName() {
        return "getSkinInfo";
    }


    @Override
    public final boolean doExecute(String data, BridgeHandler callbackFunction) {
        JsResponse jsResponse = new JsResponse();
        try {
            jsResponse.put("skinInfo",
                    new JSONObject(RPSkinManager.getInstance().getAllWebSkinData()));
            jsResponse.code = 1;
            callbackFunction.removeListener(jsResponse);
            trackResult(jsResponse, true);
            return true;
        } catch (JSONException e) {
            failUnknown(callbackFunction);
        }
        return false;
    }

}
