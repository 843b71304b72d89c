/*
 * Names the presenter class to build for an annotated class; kept at runtime for reflection and
 * inherited by subclasses.
 */
package com.minevo.xchat_android_library.base.binding;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.minevo.xchat_android_library.base.MvpPresenter;

/**
 * 描述：负责创建Presenter的注解类
 **/
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<? extends MvpPresenter> value();
}
