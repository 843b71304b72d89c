package com.minevo.xchat_android_core.statistic;

public class LogFactory {
}
