package com.minevo.xchat_android_core.statistic.protocol;

public class LogProtocol {
    public static final String CommonKey = "commonkey";
    public static final String LogLevel = "loglevel";
    public static final String Topic = "topic";
    public static final String Event = "event";
}
