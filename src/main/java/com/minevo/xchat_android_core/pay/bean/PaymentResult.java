/*
 * Parcelable pair of strings, code and msg, so a payment result can travel between Android
 * components. writeToParcel writes code then msg, and the Parcel constructor reads them back in
 * that same order, which the two methods must keep in step.
 */
package com.minevo.xchat_android_core.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付页返回的结果: code 为支付渠道的结果码(字符串), msg 为说明
 */
public class PaymentResult implements Parcelable {

    private final String code;
    private final String msg;

    public PaymentResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; swapping these two lines would put msg
     * into code.
     */
    protected PaymentResult(Parcel in) {
        code = in.readString();
        msg = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up to rebuild instances;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>() {
        @Override
        public PaymentResult createFromParcel(Parcel in) {
            return new PaymentResult(in);
        }

        @Override
        public PaymentResult[] newArray(int size) {
            return new PaymentResult[size];
        }
    };
}
