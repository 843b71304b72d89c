/*
 * Enumerates the string field names, levels, topics and events used in log records. Each enum
 * carries the wire name returned by getName, and LogFactory.create writes the topic, level, event
 * and time keys from it.
 */
package com.minevo.xchat_android_core.statistic.protocol;

/**
 * 阿里云日志的字段、级别、主题和事件
 */
public class LogProtocol {

    /**
     * LogFactory fills the first four keys; the rest name other common fields that callers can
     * append.
     */
    public enum CommonKey {
        KEY_TOPIC("topic"),
        KEY_LEVEL("level"),
        KEY_EVENT("event"),
        KEY_TIME("time"),
        KEY_UID("uid"),
        KEY_APP_VERSION("app_version"),
        KEY_OS("os"),
        KEY_OS_VERSION("os_version"),
        KEY_DEVICE_ID("device_id"),
        KEY_PHONE_MODEL("phone_model"),
        KEY_IP("ip");

        /**
         * Records use this string, not the constant's name, so editing it changes the emitted key.
         */
        private final String name;

        CommonKey(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The two levels are written as their lowercase names.
     */
    public enum LogLevel {
        LEVEL_VERBOSE("verbose"),
        LEVEL_ERROR("error");

        private final String name;

        LogLevel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum Topic {
        TOPIC_IM_LOG("im_log"),
        TOPIC_BUSINESS_LOG("business_log");

        private final String name;

        Topic(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * These names go into the event field through LogFactory.create.
     */
    public enum Event {
        EVENT_IM_KICKED("im_kicked"),
        EVENT_MONSTER_WILL_APPEAR("monster_will_appear");

        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
