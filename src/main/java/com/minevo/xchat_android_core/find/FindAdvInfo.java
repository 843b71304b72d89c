package com.minevo.xchat_android_core.find;

public class FindAdvInfo {
}
