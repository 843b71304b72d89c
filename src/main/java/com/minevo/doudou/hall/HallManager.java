/*
 * Process-wide holder of the current user's hall and clan state, loaded from HallModel and exposed
 * through getters and through LiveData for hall name, hall id and a manage flag. The singleton
 * registers itself on the default EventBus when constructed, so hall-change and user-info-ready
 * events trigger a reload through loadUserHall, and a logout event resets every field.
 * onHallInfoLoaded is where a loaded result is applied. The LiveData fields are written with
 * setValue, which LiveData only allows from the main thread.
 */
package com.minevo.doudou.hall;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.netease.nim.uikit.api.NimUIKit;
import com.minevo.doudou.module_hall.im.msgholder.HallMsgViewHolder;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.LogoutEvent;
import com.minevo.xchat_android_core.im.custom.AttachManager;
import com.minevo.xchat_android_core.manager.event.HallInfoChangeEvent;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.module_hall.im.HallAttachment;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.event.UserInfoReadyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallManager {
    private HallInfo hallInfo;
    /**
     * Set to -1 whenever no hall is loaded; getHallId does not read this field and returns 0 in
     * that case instead.
     */
    private long hallId = -1;
    /**
     * 0 when there is no hall; isHallManager counts roles 1 and 2 as managing roles.
     */
    private int roleType = 0;
    private boolean elder = false;
    /**
     * True only when a clan is present and its id is positive.
     */
    private boolean hasClan;

    /**
     * The holder class is initialised on first access, so the instance and its EventBus
     * registration are created once, on the first call.
     */
    public static HallManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        public static final HallManager INSTANCE = new HallManager();
    }

    /**
     * The loaded result is applied in onHallInfoLoaded; the subscription passes only a success
     * consumer.
     */
    @SuppressLint("CheckResult")
    public void loadUserHall() {
        HallModel.get().getUserHallAndClan(AuthModel.get().getCurrentUid())
                .subscribe(clanAndHallInfo -> {
                    onHallInfoLoaded(clanAndHallInfo);
                });
    }

    /**
     * Maps custom attachment type 32 to HallAttachment; HallModel.get() is called without using
     * its result.
     */
    public void registerAttachment() {
        AttachManager.register(32, HallAttachment.class);
        HallModel.get();
    }

    public long getHallId() {
        if (hallInfo != null) return hallInfo.getHallId();
        return 0;
    }

    private MutableLiveData<String> hallNameLiveData;
    private MutableLiveData<Boolean> manageLiveData;
    private MutableLiveData<Long> hallIdLiveData;

    /**
     * Reads the LiveData rather than hallInfo, turning a null value into an empty string.
     */
    public String getHallName() {
        String hallName = hallNameLiveData.getValue();
        return hallName == null ? "" : hallName;
    }

    public boolean isElder() {
        return elder;
    }

    public int getRoleType() {
        return roleType;
    }

    public boolean isHallManager() {
        return roleType == 1 || roleType == 2;
    }

    public void registerMsgViewHolder() {
        NimUIKit.registerMsgItemViewHolder(HallAttachment.class, HallMsgViewHolder.class);
    }

    /**
     * Example: no hall but an elder in a clan gives roleType 0, hallId -1, hall id LiveData 0 and
     * manage true, because manage is true when the hall id is positive or the user is an elder.
     */
    public void onHallInfoLoaded(ClanAndHallInfo clanAndHallInfo) {
        this.hallInfo = clanAndHallInfo.getHall();
        ClanInfo clan = clanAndHallInfo.getClan();
        if (clan != null) {
            this.elder = clanAndHallInfo.getClan().isUserIsElder();
            // A clan object with id 0 or less counts as no clan.
            this.hasClan = clanAndHallInfo.getClan().getId() > 0;
        } else {
            this.elder = false;
            this.hasClan = false;
        }
        if (hallInfo != null) {
            hallId = hallInfo.getHallId();
            hallNameLiveData.setValue(hallInfo.getHallName());
            hallIdLiveData.setValue(hallInfo.getHallId());
            roleType = hallInfo.getRoleType();
        } else {
            this.roleType = 0;
            hallId = -1;
            hallNameLiveData.setValue("");
            hallIdLiveData.setValue(0L);
        }
        manageLiveData.setValue(hallId > 0 || elder);
    }

    /**
     * Must only be called while a hall is loaded, since hallInfo is dereferenced directly; a null
     * name is stored as an empty string.
     */
    public void setHallName(String hallName) {
        if (hallName == null) {
            hallName = "";
        }
        this.hallInfo.setHallName(hallName);
        hallNameLiveData.setValue(hallName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHallInfoChangeEvent(HallInfoChangeEvent event) {
        // Refreshes the current user's info with the result ignored, then reloads hall and clan
        // state.
        UserModel.get().updateCurrentUserInfo()
                .subscribe();
        loadUserHall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInfoUpdate(UserInfoReadyEvent event) {
        // Reloads only once a cached login user exists.
        if (UserModel.get().getCacheLoginUserInfo() != null) {
            loadUserHall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // Leaves the same no-hall values the constructor starts with, with hallInfo also cleared,
        // so getters and observers report no hall.
        hallInfo = null;
        hallId = -1;
        roleType = 0;
        elder = false;
        hasClan = false;
        hallNameLiveData.setValue("");
        hallIdLiveData.setValue(0L);
        manageLiveData.setValue(false);
    }

    private HallManager() {
        EventBus.getDefault()
                .register(this);
        // Each LiveData is seeded with the no-hall values, so getHallName has a value before any
        // load and observers start from empty, 0 and false.
        hallNameLiveData = new MutableLiveData<>();
        manageLiveData = new MutableLiveData<>();
        hallIdLiveData = new MutableLiveData<>();
        hallNameLiveData.setValue("");
        hallIdLiveData.setValue(0L);
        manageLiveData.setValue(false);
    }
}
