package com.minevo.xchat_android_core.auth;

import com.minevo.xchat_android_core.auth.entity.ThirdUserInfo;
import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

/**
 * Methods returning Single deliver their String outcome through that stream; the others return
 * directly.
 */
public interface IAuthModel extends IModel {

    /**
     * Takes an account rather than a phone number, unlike register and requestResetPsw.
     */
    Single<String> login(String account, String psw);

    /**
     * Request To Modify Login Password
     */
    Single<String> requestResetPsw(String phone, String validCode, String psw);

    /**
     * register
     */
    Single<String> register(String phone, String code, String pwd);


    boolean isImLogin();

    /********************************* Exit the login ***************************************/

    Single<String> logout();

    /**
     * Sets the login password
     */
    Single<String> setLoginPwd(String phone, String psw);

    /**
     * Modify the login password
     */
    Single<String> modifyLoginPwd(String phone, String oldPsw, String newPsw);


    /*****************************auto login********************************/
    /**
     * Automatic Login
     */
    Single<String> autoLogin();

    void reset();


    /********************** auth **********************/

    /**
     * qq login
     */
    Single<String> qqLogin();


    /**
     * wx login
     */
    Single<String> wxLogin();

    /**
     * The phone number is sent together with a code, as in register.
     */
    Single<String> bindPhone(String phone, String code);


    /**
     * Is bound mobile phone number
     */
    Single<String> isBindPhone();

    long getCurrentUid();

    String getTicket();

    /**
     * Gets third-party login information
     */
    ThirdUserInfo getThirdUserInfo();


}
