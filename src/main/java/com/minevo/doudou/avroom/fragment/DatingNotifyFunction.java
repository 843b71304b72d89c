/*
 * An RxJava function that ignores whatever item it receives and always returns the
 * DatingNotifyInfo given to its constructor, so a stream can swap each emission for that one fixed
 * value.
 */
package com.minevo.doudou.avroom.fragment;

import io.reactivex.rxjava3.functions.Function;

import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;

public final class DatingNotifyFunction implements Function {
    public final DatingNotifyInfo datingNotifyInfo;

    public DatingNotifyFunction(DatingNotifyInfo datingNotifyInfo) {
        this.datingNotifyInfo = datingNotifyInfo;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return this.datingNotifyInfo;
    }
}
