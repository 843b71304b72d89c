package com.minevo.doudou.clan.hall;

import java.util.List;

/**
 * Static helpers that take a HallManageView as their first argument.
 */
public final class AuthViewUtils {

    public static void setAuthList(HallManageView v, List authList) {
    }

    /** A join request that failed: its message is shown to the user as a toast. */
    public static void setMenuTitle(HallManageView v, String s) {
        v.showToast(s);
    }

    public static void setClanName(HallManageView v, String s) {
    }

    /** The server's answer to a join request is shown to the user as a toast. */
    public static void setHallName(HallManageView v, String s) {
        v.showToast(s);
    }

    /** An error is shown to the user as a toast. */
    public static void showError(HallManageView v, String message) {
        v.showToast(message);
    }
}
