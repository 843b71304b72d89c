package com.minevo.xchat_android_core.magic;

public class ObjectPool {
}
