package com.minevo.xchat_android_core.initial;

/**
 * 本地缓存的Init数据已经更新的事件
 */

public class InitInfoUpdateEvent {
}
