// Stand-in for the SandPay cashier library's OnPayResultListener (com.pay.paytypelibrary, offline aar, not served).
package com.pay.paytypelibrary.base;

public interface OnPayResultListener {
    void onSuccess(OrderInfo orderInfo);

    void onError(String errMsg);
}
