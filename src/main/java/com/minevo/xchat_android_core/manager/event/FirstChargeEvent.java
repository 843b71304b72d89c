/*
 * Event object carrying one int type; the no-argument constructor leaves type at 0.
 */
package com.minevo.xchat_android_core.manager.event;

public class FirstChargeEvent {

    public FirstChargeEvent() {
    }

    public FirstChargeEvent(int type) {
        this.type = type;
    }

    public int type;
}
