package com.minevo.xchat_android_core.module_hall.hall.bean;

public class AuthInfo {
    private boolean ownAuth;
    private String name;
    private String code;
    private int status;
    private String description;

    public boolean isOwnAuth() {
        return ownAuth;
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
}
