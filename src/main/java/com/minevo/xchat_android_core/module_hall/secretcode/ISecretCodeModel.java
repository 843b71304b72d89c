package com.minevo.xchat_android_core.module_hall.secretcode;

import com.minevo.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.minevo.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;

import io.reactivex.rxjava3.core.o00oO0o;

/**
 * Hall secret-code operations, each returning a stream the caller must subscribe to.
 */
public interface ISecretCodeModel {

    o00oO0o<CheckCodeResult> checkCode(String code);

    o00oO0o<SecretCodeInfo> getSecretCodeInfo();

    o00oO0o<String> joinByCode(String code);
}
