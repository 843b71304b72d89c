/*
 * Copies three entries of the raw string map from Alipay's SDK into fields, and keeps a shared
 * table that maps status codes to user-facing Chinese messages. Callers look up getResultStatus()
 * in resultStatusMap to choose a message; an unknown code gets null from the map.
 */
package com.minevo.xchat_android_core.pay.model.alipay;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付结果(PayTask.payV2 返回的map): resultStatus、result、memo
 */
public class AliPayResult {

    /** 支付宝的结果码 -> 提示 */
    public static final Map<String, String> resultStatusMap;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("9000", "支付成功");
        map.put("8000", "正在处理中，支付结果未知，请查询订单状态");
        map.put("4000", "订单支付失败");
        map.put("5000", "重复请求");
        map.put("6001", "用户中途取消");
        map.put("6002", "网络连接出错");
        map.put("6004", "支付结果未知，请查询订单状态");
        // Wrapping it as unmodifiable makes put or remove throw UnsupportedOperationException, so
        // the shared table cannot change.
        resultStatusMap = Collections.unmodifiableMap(map);
    }

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
