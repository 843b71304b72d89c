package com.minevo.xchat_android_core.public_chat_hall.manager;

public class PublicChatHallDataManager {
    private long publicChatHallUid;
    private long publicChatHallId;
    private String millisLastSendBroadcast;
    private boolean inBlacklist;
    private boolean enterSuccess;

    private static volatile PublicChatHallDataManager instance;

    public static PublicChatHallDataManager get() {
        if (instance == null) {
            synchronized (PublicChatHallDataManager.class) {
                if (instance == null) {
                    instance = new PublicChatHallDataManager();
                }
            }
        }
        return instance;
    }

    public long getPublicChatHallUid() {
        return publicChatHallUid;
    }

    public long getPublicChatHallId() {
        return publicChatHallId;
    }

    public String getMillisLastSendBroadcast() {
        return millisLastSendBroadcast;
    }

    public void setMillisLastSendBroadcast(long millisLastSendBroadcast) {
        this.millisLastSendBroadcast = millisLastSendBroadcast;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public void setEnterSuccess(boolean enterSuccess) {
        this.enterSuccess = enterSuccess;
    }
}
