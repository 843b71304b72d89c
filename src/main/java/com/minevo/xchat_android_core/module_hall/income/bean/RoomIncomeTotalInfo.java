/*
 * Lombok data holder for a total gold amount and its room income entries.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

import java.util.List;

import lombok.Data;

@Data
public class RoomIncomeTotalInfo {
    private long totalGold;
    private List<RoomIncomeInfo> incomeList;
}
