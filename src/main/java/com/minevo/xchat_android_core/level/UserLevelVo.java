package com.minevo.xchat_android_core.level;

public class UserLevelVo {
    private String experUrl;
    private String charmUrl;

    public String getExperUrl() {
        return experUrl;
    }

    public String getCharmUrl() {
        return charmUrl;
    }
}
