/*
 * Declares how startup init data is requested, read back from cache, and paired with the local
 * splash info and the latest privacy policy.
 */
package com.minevo.xchat_android_core.initial;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.initial.bean.PrivacyAgreementInfo;

import io.reactivex.rxjava3.core.Single;

public interface IInitialModel extends IModel {
    SplashComponent getLocalSplashVo();

    /**
     * 初始化应用
     */
    Single<ServiceResult<InitInfo>> init(boolean checkNetwork);

    /**
     * 获取缓存数据
     */
    InitInfo getCacheInitInfo();

    Single<PrivacyAgreementInfo> getLatestPrivacyPolicy();


}
