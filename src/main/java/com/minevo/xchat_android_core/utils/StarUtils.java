package com.minevo.xchat_android_core.utils;

public class StarUtils {

}
