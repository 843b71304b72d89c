package com.minevo.xchat_android_core.utils.net;

public class NetworkUtil {

}
