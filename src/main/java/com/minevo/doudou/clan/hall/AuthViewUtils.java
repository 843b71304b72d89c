package com.minevo.doudou.clan.hall;

import java.util.List;

/**
 * Static helpers that take a HallManageView as their first argument.
 */
public final class AuthViewUtils {

    public static void setAuthList(HallManageView v, List authList) {
    }

    public static void setMenuTitle(HallManageView v, String s) {
    }

    public static void setClanName(HallManageView v, String s) {
    }

    public static void setHallName(HallManageView v, String s) {
    }
}
