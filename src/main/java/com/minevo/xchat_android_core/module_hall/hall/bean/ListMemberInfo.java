/*
 * Holds a member list plus a separate count; count is stored on its own and is not computed from
 * the list size.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

import java.util.List;

public class ListMemberInfo {
    private List<MemberInfo> members;
    private int count;

    public List<MemberInfo> getMembers() {
        return members;
    }

    public int getCount() {
        return count;
    }
}
