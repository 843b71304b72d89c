/*
 * Holds one system message's link, state, routing target, layout and string parameters. It
 * converts that message to and from a flat Map<String, Object>. On the way out the params map is
 * packed into a single JSON string, and on the way back that string is parsed again, so a map read
 * by convertMapToObject should come from convertToMap. Lombok's @Data generates the getters and
 * setters both converters call.
 */
package com.minevo.xchat_android_core.msg.sys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ErbanSysMsgInfo implements Serializable {
    /**
     * Values for the state field, from untreated (1) to expired (4).
     */
    public static final int STATE_UNTREATED = 1;  //未被处理
    public static final int STATE_AGREE = 2;  //同意
    public static final int STATE_REFUSED = 3;  //拒绝
    public static final int STATE_OUT_DATE = 4;  //过期

    /**
     * Server result codes for a system message that has expired, or for an invitation the other
     * side has already refused or accepted.
     */
    public static final int MSG_HAS_EXPIRED = 7005;  //消息已过期
    public static final int FAMILY_HAS_REJECTED = 7003;  // 对方已拒绝家族邀请
    public static final int FAMILY_HAS_JOINED = 70002;//对方已是家族成员

    private String url;//url
    private int state;//消息状态
    private int routerType;//路由类型
    private int routerValue;//路由值
    private Map<String, String> params;//params信息 -- Map
    private String layout;//消息布局

    public static Map<String, Object> convertToMap(ErbanSysMsgInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", info.getUrl());
        map.put("state", info.getState());
        map.put("routerType", info.getRouterType());
        map.put("routerValue", info.getRouterValue());
        map.put("layout", info.getLayout());
        // Params become one JSON string, so the map holds only flat values such as strings and
        // numbers.
        map.put("params", new Gson().toJson(info.getParams()));
        return map;
    }

    public static ErbanSysMsgInfo convertMapToObject(Map<String, Object> mapVale) {
        ErbanSysMsgInfo sysMsgInfo = new ErbanSysMsgInfo();
        if (mapVale != null) {
            // String.valueOf turns a missing or null url into the text "null", not a null
            // reference.
            sysMsgInfo.setUrl(String.valueOf(mapVale.get("url")));
            // These casts unbox into int setters, so a map without state, routerType or
            // routerValue throws NullPointerException instead of defaulting to 0.
            sysMsgInfo.setState((Integer) mapVale.get("state"));
            sysMsgInfo.setRouterType((Integer) mapVale.get("routerType"));
            sysMsgInfo.setRouterValue((Integer) mapVale.get("routerValue"));
            sysMsgInfo.setLayout((String) mapVale.get("layout"));
            // The TypeToken keeps the generic Map<String, String> type so Gson rebuilds the same
            // map shape convertToMap wrote.
            sysMsgInfo.setParams(new Gson().fromJson((String) mapVale.get("params"),
                    new TypeToken<Map<String, String>>() {}.getType()));
        }
        return sysMsgInfo;
    }
}
