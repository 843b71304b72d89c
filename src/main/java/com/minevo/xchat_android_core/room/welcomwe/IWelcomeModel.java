/*
 * Contract for loading the room welcome texts and updating one text by its id, each as a single
 * async result.
 */
package com.minevo.xchat_android_core.room.welcomwe;

import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IWelcomeModel extends IModel {

    Single<List<WelcomeInfo>> requestMessages();

    Single<String> updateMessage(int id, String text);
}
