package com.minevo.xchat_android_core.room.giftvalue.helper;

public class GiftValueFormat {

}
