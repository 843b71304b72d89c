package com.minevo.xchat_android_core.statistic.protocol;

public class StatisticsProtocol {
    public static final String Event = "event";

    public static class Event {
    }
}
