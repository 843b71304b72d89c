/*
 * Single-method contract for making a presenter; PresenterProxy calls it lazily, only when none
 * exists.
 */
package com.minevo.xchat_android_library.base.binding;

import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.MvpView;

/**
 * 描述：Presenter工厂类接口，抽象创建Presenter方法
 **/
public interface PresenterFactory<V extends MvpView, P extends MvpPresenter<V>> {
    P createPresenter();
}
