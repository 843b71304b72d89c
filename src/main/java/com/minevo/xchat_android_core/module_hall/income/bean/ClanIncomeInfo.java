/*
 * One hall's income within a clan, split into bag, normal gift and room income as doubles, with
 * the hall's name and avatar. No total is computed here, so any sum is left to callers.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

public class ClanIncomeInfo {
    private double bagIncome;
    private double normalGiftIncome;
    private double roomIncome;
    private String hallName;
    private String hallAvatar;

    public double getBagIncome() {
        return bagIncome;
    }

    public double getNormalGiftIncome() {
        return normalGiftIncome;
    }

    public double getRoomIncome() {
        return roomIncome;
    }

    public String getHallName() {
        return hallName;
    }

    public String getHallAvatar() {
        return hallAvatar;
    }
}
