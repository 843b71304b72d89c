package com.minevo.doudou.hall.session;

import com.minevo.doudou.hall.HallManager;
import com.minevo.xchat_android_core.user.UserModel;

/**
 * Sets up the hall (guild) chat of a signed-in session: the hall message attachment and the
 * user's hall; released on logout.
 */
public class ChatSessionManager {

    private static final ChatSessionManager INSTANCE = new ChatSessionManager();

    private boolean initialised;

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (initialised) {
            return;
        }
        initialised = true;
        HallManager.getInstance().registerAttachment();
        // Before login the hall is loaded by HallManager on UserInfoReadyEvent.
        if (UserModel.get().getCacheLoginUserInfo() != null) {
            HallManager.getInstance().loadUserHall();
        }
    }

    public void release() {
        initialised = false;
    }
}
