/*
 * Pairs a uid with whether that account is valid; both fields are public and also have getters and
 * setters.
 */
package com.minevo.xchat_android_core.user.bean;

import java.io.Serializable;

public class UidListInfo implements Serializable {

    /// 账号是否可用
    public boolean valid;
    /// uid
    public long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

}
