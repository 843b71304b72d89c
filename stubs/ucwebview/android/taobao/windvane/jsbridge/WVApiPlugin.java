// Stand-in for WindVane's WVApiPlugin (proprietary): a JS bridge plugin that handles actions.
package android.taobao.windvane.jsbridge;

import android.content.Context;

public abstract class WVApiPlugin {
    protected Context mContext;

    public void initialize(Context context) {
        mContext = context;
    }

    public abstract boolean execute(String action, String params, WVCallBackContext callback);
}
