/*
 * Lists statistics event identifiers, each carrying the snake_case string that getName returns.
 */
package com.minevo.xchat_android_core.statistic.protocol;

/**
 * 统计事件
 */
public class StatisticsProtocol {

    /**
     * Constant names and strings differ: for example, EVENT_COMPLETE maps to complete_user_info.
     * Match on getName, not name().
     */
    public enum Event {
        EVENT_LOGIN("login"),
        EVENT_COMPLETE("complete_user_info"),
        EVENT_OPENROOM("open_room"),
        EVENT_ENTERROOM("enter_room"),
        EVENT_SEARCH_INTO_RESULT_ROOM_CLICK("search_into_result_room_click"),
        HALL_INCOME_CLICK("hall_income_click"),
        HALL_INCOME_DETAIL_CLICK("hall_income_detail_click");

        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
