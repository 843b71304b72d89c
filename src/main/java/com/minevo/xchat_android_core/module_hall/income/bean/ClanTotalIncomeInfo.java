package com.minevo.xchat_android_core.module_hall.income.bean;

public class ClanTotalIncomeInfo {
    private String total;
    private IncomeInfo income;

    public String getTotal() {
        return total;
    }

    public IncomeInfo getIncome() {
        return income;
    }
}
