/*
 * Prepares request parameters in three ways. paramsToSign builds a key-sorted query string and
 * hashes it with Md5Utils. encryptParams serializes the map to JSON with fastjson and passes the
 * text to DesCipher. urlEncodeToMap splits a form body back into a map of still-encoded strings.
 */
package com.minevo.xchat_android_core.utils;

import com.alibaba.fastjson.JSON;
import com.minevo.xchat_android_library.utils.crypto.DesCipher;
import com.minevo.xchat_android_library.utils.crypto.Md5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名和参数加密
 */
public class APIEncryptUtil {

    /**
     * 参数按key排序后拼成 k1=v1&k2=v2 再取MD5
     */
    public static String paramsToSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts keys in natural string order, so the signature does not depend on the
        // input map's order: {b=2, a=1} becomes a=1&b=2. A null key makes the TreeMap throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // A null value becomes empty, so a=null and a="" produce the same signature.
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return Md5Utils.stringMd5(builder.toString());
    }

    /**
     * 参数转成json后DES加密
     */
    public static String encryptParams(Map<String, String> params) throws Exception {
        return DesCipher.encrypt(JSON.toJSONString(params));
    }

    /**
     * 把 a=1&b=2 形式的请求体拆成map(保持编码后的原样)
     */
    public static Map<String, String> urlEncodeToMap(String body) {
        Map<String, String> map = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return map;
        }
        // Values are not URL-decoded. A repeated key keeps its last value, and a=b=c splits at the
        // first '=' into key a and value b=c.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int index = pair.indexOf('=');
            // A bare key such as flag is stored with an empty value.
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }
}
