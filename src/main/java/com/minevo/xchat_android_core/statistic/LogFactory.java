/*
 * Starts a LogWrapper pre-filled with the topic, level and event names plus the current time;
 * callers can keep chaining append on the returned wrapper.
 */
package com.minevo.xchat_android_core.statistic;

import com.minevo.xchat_android_core.statistic.protocol.LogProtocol;

/**
 * 生成一条带公共字段(主题、级别、事件、时间)的日志
 */
public class LogFactory {

    public static LogWrapper create(LogProtocol.LogLevel level, LogProtocol.Topic topic, LogProtocol.Event event) {
        // The time is device System.currentTimeMillis as a decimal string, not the server-adjusted
        // CurrentTimeUtils value.
        return new LogWrapper()
                .append(LogProtocol.CommonKey.KEY_TOPIC.getName(), topic.getName())
                .append(LogProtocol.CommonKey.KEY_LEVEL.getName(), level.getName())
                .append(LogProtocol.CommonKey.KEY_EVENT.getName(), event.getName())
                .append(LogProtocol.CommonKey.KEY_TIME.getName(), String.valueOf(System.currentTimeMillis()));
    }
}
