package com.minevo.xchat_android_core.magic;

import java.util.List;

public class MagicModel {
    private List<Object> remoteMagicList;
    private List<Object> localMagicList;

    private static volatile MagicModel instance;

    public static MagicModel get() {
        if (instance == null) {
            synchronized (MagicModel.class) {
                if (instance == null) {
                    instance = new MagicModel();
                }
            }
        }
        return instance;
    }

    public List<Object> getRemoteMagicList() {
        return remoteMagicList;
    }

    public List<Object> getLocalMagicList() {
        return localMagicList;
    }
}
