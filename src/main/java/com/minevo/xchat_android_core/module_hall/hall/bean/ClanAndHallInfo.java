/*
 * Pairs one ClanInfo with one HallInfo behind getters only, so both stay null unless filled from
 * outside.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

public class ClanAndHallInfo {
    private ClanInfo clan;
    private HallInfo hall;

    public ClanInfo getClan() {
        return clan;
    }

    public HallInfo getHall() {
        return hall;
    }
}
