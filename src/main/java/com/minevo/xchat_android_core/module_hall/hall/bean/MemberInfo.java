/*
 * Holds one member's profile on top of SimpleUserInfo, plus a selection flag. Equality and hashing
 * look only at erbanNo, so two instances with the same number count as the same member in sets and
 * maps.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

import com.minevo.xchat_android_core.user.bean.SimpleUserInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * 成员
 */
public class MemberInfo extends SimpleUserInfo implements Serializable {
    private long erbanNo;
    private String avatar;
    private int roleType;
    private long hallId;
    private String hallName;
    private boolean select;

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public long getHallId() {
        return hallId;
    }

    public String getHallName() {
        return hallName;
    }

    public int getRoleType() {
        return roleType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberInfo that = (MemberInfo) o;
        // Avatar, role, hall and the select flag are ignored here, so a copy whose select state
        // differs still equals the original.
        return erbanNo == that.erbanNo;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal members always share a hash.
        return Objects.hash(erbanNo);
    }
}
