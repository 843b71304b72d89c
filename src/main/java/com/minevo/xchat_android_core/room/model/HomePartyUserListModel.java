package com.minevo.xchat_android_core.room.model;

public class HomePartyUserListModel {

}
