package com.minevo.doudou.avroom.fragment;

import OooO0o0.OooO00o.OooO00o.OooO0O0.OooOOO;

import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;

public final class DatingNotifyFunction implements OooOOO {
    public final DatingNotifyInfo datingNotifyInfo;

    public DatingNotifyFunction(DatingNotifyInfo datingNotifyInfo) {
        this.datingNotifyInfo = datingNotifyInfo;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        DatingNotifyInfo info = this.datingNotifyInfo;
        AvRoomFragment.updateDatingInfo(info, (Long) obj);
        return info;
    }
}
