/*
 * Holds a single WebJsBeanInfo reference; the setter returns the wrapper itself, so creating it
 * and assigning the value can be chained in one expression.
 */
package com.minevo.doudou.ui.webview;

import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;

public class WebJsBeanInfoWrapper {
    private WebJsBeanInfo jsBeanInfo;

    public WebJsBeanInfo getJsBeanInfo() {
        return jsBeanInfo;
    }

    public WebJsBeanInfoWrapper setJsBeanInfo(WebJsBeanInfo jsBeanInfo) {
        this.jsBeanInfo = jsBeanInfo;
        return this;
    }
}
