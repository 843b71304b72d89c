// Stand-in for the NetEase IM SDK's NimUserInfo (not served; in-process): an IM account's card.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public class NimUserInfo implements UserInfo {
    private final String account;
    private String name;
    private String avatar;
    /**
     * Always UNKNOWN in this stub; the SDK gives the gender set on the account's card.
     */
    private final GenderEnum genderEnum = GenderEnum.UNKNOWN;

    public NimUserInfo(String account) {
        this.account = account;
        this.name = account;
    }

    @Override public String getAccount() { return account; }
    @Override public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    @Override public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public GenderEnum getGenderEnum() { return genderEnum; }
}
