/*
 * Holds one list entry: a public selection flag, a diamond amount and a product id, plus a cash
 * amount and a name that have getters only.
 */
package com.minevo.xchat_android_core.withdraw.bean;

public class WithdrwaListInfo {
    public boolean isSelected;
    public double diamondNum;
    public int cashProdId;
    private int cashNum;
    private String cashProdName;

    public int getCashNum() {
        return cashNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public String getCashProdName() {
        return cashProdName;
    }
}
