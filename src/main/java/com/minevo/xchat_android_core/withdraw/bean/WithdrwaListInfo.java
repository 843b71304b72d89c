package com.minevo.xchat_android_core.withdraw.bean;

public class WithdrwaListInfo {
    public boolean isSelected;
    public int diamondNum;
    public long cashProdId;
    private int cashNum;
    private String cashProdName;

    public int getCashNum() {
        return cashNum;
    }

    public int getDiamondNum() {
        return diamondNum;
    }

    public String getCashProdName() {
        return cashProdName;
    }
}
