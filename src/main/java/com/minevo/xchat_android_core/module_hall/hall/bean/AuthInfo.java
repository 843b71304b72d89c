/*
 * Serializable bean for one permission, holding its code, name, status and description. isOwnAuth
 * counts the permission as held when either ownAuth is true or status equals 1, so either field
 * alone grants it. The static canHandleAuth list gives the six codes a caller can match getCode
 * against to decide which permissions to show.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 公会权限: code、名称、说明, 当前用户是否拥有(ownAuth)
 */
public class AuthInfo implements java.io.Serializable {
    private boolean ownAuth;
    private String name;
    private String code;
    private int status;
    private String description;

    public boolean isOwnAuth() {
        // Menus built in the app (exit, rename) mark their one item held by status 1.
        return ownAuth || status == 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 本版本能处理的权限code(其他的权限不显示在菜单里)
     */
    public static List<String> canHandleAuth() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove codes. A new
        // list is built on every call, so no state is shared between callers.
        return Arrays.asList("hall_name_set", "hall_manager_set", "member_join_manager",
                "member_exit_manager", "hall_exit", "look_hall_income");
    }
}
