/*
 * Carries a timestamp and type; BillListFragment reloads only for type 0.
 */
package com.minevo.doudou.withdrawbills.event;

public class BillDateChangeEvent {

    public long time;
    public int type;

    public BillDateChangeEvent(long time, int type) {
        this.time = time;
        this.type = type;
    }
}
