package com.minevo.xchat_android_core.room.bean;

import java.util.List;

public class ClanPkStartInfo {
    public List<Object> teamList;
    public long beginTime;
    public long endTime;
}
