package com.minevo.xchat_android_core.initial;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.initial.bean.PrivacyAgreementInfo;

import io.reactivex.rxjava3.core.o00oO0o;

public interface IInitialModel extends IModel {
    /**
     * Returns null when the cached splash is over a day old, not stored, or its picture file is
     * not on disk.
     */
    SplashComponent getLocalSplashVo();

    /**
     * 初始化应用
     */
    o00oO0o<ServiceResult<InitInfo>> init(boolean checkNetwork);

    /**
     * 获取缓存数据
     */
    InitInfo getCacheInitInfo();

    o00oO0o<PrivacyAgreementInfo> getLatestPrivacyPolicy();


}
