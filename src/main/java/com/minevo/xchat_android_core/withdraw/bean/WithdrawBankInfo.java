/*
 * Serializable holder for bank card details; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.minevo.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class WithdrawBankInfo implements Serializable {
    private String bankCardName;
    private String bankCardNo;
    private String bankName;
    private String subBankName;
}
