package com.minevo.xchat_android_core.auth;

import com.minevo.xchat_android_core.auth.entity.ThirdUserInfo;
import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.o00oO0o;

/**
 * Methods returning o00oO0o deliver their String outcome through that stream; the others return
 * directly.
 */
public interface IAuthModel extends IModel {

    /**
     * Takes an account rather than a phone number, unlike register and requestResetPsw.
     */
    o00oO0o<String> login(String account, String psw);

    /**
     * Request To Modify Login Password
     */
    o00oO0o<String> requestResetPsw(String phone, String validCode, String psw);

    /**
     * register
     */
    o00oO0o<String> register(String phone, String pwd, String code);


    boolean isImLogin();

    /********************************* Exit the login ***************************************/

    o00oO0o<String> logout();

    /**
     * Sets the login password
     */
    o00oO0o<String> setLoginPwd(String code, String psw);

    /**
     * Modify the login password
     */
    o00oO0o<String> modifyLoginPwd(String phone, String code, String psw);


    /*****************************auto login********************************/
    /**
     * Automatic Login
     */
    o00oO0o<String> autoLogin();

    void reset();


    /********************** auth **********************/

    /**
     * qq login
     */
    o00oO0o<String> qqLogin();


    /**
     * wx login
     */
    o00oO0o<String> wxLogin();

    /**
     * The phone number is sent together with a code, as in register.
     */
    o00oO0o<String> bindPhone(String phone, String code);


    /**
     * Is bound mobile phone number
     */
    o00oO0o<String> isBindPhone();

    long getCurrentUid();

    String getTicket();

    /**
     * Gets third-party login information
     */
    ThirdUserInfo getThirdUserInfo();


}
