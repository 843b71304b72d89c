// Stand-in for the SandPay cashier library's PayUtil (offline aar, not served). The cashier cannot run here:
// every order ends unpaid through onError.
package com.pay.paytypelibrary.base;

import android.app.Activity;

public class PayUtil {
    public static void CashierPaySingle(Activity activity, String orderJson, OnPayResultListener listener) {
        if (listener != null) {
            listener.onError("payment is not available");
        }
    }
}
