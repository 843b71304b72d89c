package com.minevo.xchat_android_core.manager;

public class ZegoMediaPlayerCallbackWrapper {
}
