/*
 * Contract for renaming the current user's hall, emitting the new name on success.
 */
package com.minevo.xchat_android_core.module_hall.hall;

import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

public interface IHallNameModel  extends IModel {

    Single<String> updateHallName(String hallName);

}
