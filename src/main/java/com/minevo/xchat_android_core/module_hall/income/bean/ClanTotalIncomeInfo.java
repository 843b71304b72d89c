/*
 * Pairs a double total with a list of per-hall ClanIncomeInfo; the total is stored as given, not
 * summed from the list.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

import java.util.List;

public class ClanTotalIncomeInfo {
    private double total;
    private List<ClanIncomeInfo> income;

    public double getTotal() {
        return total;
    }

    public List<ClanIncomeInfo> getIncome() {
        return income;
    }
}
