/*
 * Stores a long total alongside the IncomeInfo rows in vos; the total is kept separately and not
 * derived from the rows.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

import java.util.List;

public class IncomeTotalInfo {
    private long total;
    private List<IncomeInfo> vos;

    public long getTotal() {
        return total;
    }

    public List<IncomeInfo> getVos() {
        return vos;
    }
}
