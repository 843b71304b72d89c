package com.minevo.xchat_android_core.im;

public class MessageListPanelHelper {


    private static volatile MessageListPanelHelper instance;

    public static MessageListPanelHelper get() {
        if (instance == null) {
            synchronized (MessageListPanelHelper.class) {
                if (instance == null) {
                    instance = new MessageListPanelHelper();
                }
            }
        }
        return instance;
    }

    public String getInstance() {
        return instance;
    }
}
