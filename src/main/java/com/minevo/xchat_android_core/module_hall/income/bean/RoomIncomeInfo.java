/*
 * Lombok-generated accessors over one room income entry: gift gold amounts and a date.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomIncomeInfo implements Serializable {
    private int bagGiftGold;
    private long date;
    private int normalGiftGold;
    private int totalGold;
}
