/*
 * A ServiceResult carrying AccountInfo, plus reason and date fields that sit beside code and
 * message and have getters only.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.auth.entity.AccountInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

/**
 * 登录结果; 封禁时(407/408)带封禁原因reason和解封时间date
 */
public class LoginResult extends ServiceResult<AccountInfo> {

    private String reason;
    private long date;

    public String getReason() {
        return reason;
    }

    public long getDate() {
        return date;
    }
}
