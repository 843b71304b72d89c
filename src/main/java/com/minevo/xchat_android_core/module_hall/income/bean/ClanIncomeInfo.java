package com.minevo.xchat_android_core.module_hall.income.bean;

public class ClanIncomeInfo {
    private String bagIncome;
    private String normalGiftIncome;
    private RoomIncomeInfo roomIncome;
    private String hallName;
    private String hallAvatar;

    public String getBagIncome() {
        return bagIncome;
    }

    public String getNormalGiftIncome() {
        return normalGiftIncome;
    }

    public RoomIncomeInfo getRoomIncome() {
        return roomIncome;
    }

    public String getHallName() {
        return hallName;
    }

    public String getHallAvatar() {
        return hallAvatar;
    }
}
