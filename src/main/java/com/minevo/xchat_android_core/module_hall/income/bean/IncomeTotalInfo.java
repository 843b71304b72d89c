package com.minevo.xchat_android_core.module_hall.income.bean;

public class IncomeTotalInfo {
    private String total;
    private String vos;

    public String getTotal() {
        return total;
    }

    public String getVos() {
        return vos;
    }
}
