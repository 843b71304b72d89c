/*
 * Declares the hall secret-code operations as RxJava Singles: checking a code, fetching code info,
 * and joining by a code.
 */
package com.minevo.xchat_android_core.module_hall.secretcode;

import com.minevo.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.minevo.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;

import io.reactivex.rxjava3.core.Single;

public interface ISecretCodeModel {

    Single<CheckCodeResult> checkCode(String code);

    Single<SecretCodeInfo> getSecretCodeInfo();

    Single<String> joinByCode(String code);
}
