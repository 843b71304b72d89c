/*
 * Serializable withdrawal record holding payout mode, user id, Alipay account, diamond amount,
 * binding flags, nested bank details and teen-related flags; Lombok generates its accessors.
 */
package com.minevo.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class WithdrawInfo implements Serializable {

    public int mode;
    public long uid;
    public String alipayAccount;
    public double diamondNum;
    public String alipayAccountName;
    public boolean isNotBoundPhone;
    public boolean isBindAlipay;

    private WithdrawBankInfo bankInfo;

    private boolean isTeen;
    private boolean isTeenWithdrawalSwitch;
}
