/*
 * Read-only holder for a popup: a full-screen flag, a jump URL and a picture. The class only
 * exposes getters and never assigns its fields itself.
 */
package com.minevo.xchat_android_core.redPacket.bean;

public class ActionDialogInfo {
    private boolean actShowWithFullScreen;
    private String skipUrl;
    private String alertWinPic;

    public boolean isActShowWithFullScreen() {
        return actShowWithFullScreen;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }
}
