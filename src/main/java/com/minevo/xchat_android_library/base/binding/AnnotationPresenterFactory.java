/*
 * Builds presenters by reflection from the class named in a @CreatePresenter annotation.
 * fromAnnotation returns null when the given class (or, through @Inherited, a superclass) has no
 * annotation, so callers must check for null. createPresenter makes a fresh instance on every
 * call.
 */
package com.minevo.xchat_android_library.base.binding;

import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.MvpView;

/**
 * 描述：Presenter注解工厂类
 **/
public class AnnotationPresenterFactory<V extends MvpView, P extends MvpPresenter<V>> implements PresenterFactory<V, P> {

    private final Class<P> presenterClass;

    private AnnotationPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    // 这个方法最终返回一个适用于当前presenterClass的PresenterFactory
    @SuppressWarnings("unchecked")
    public static <V extends MvpView, P extends MvpPresenter<V>> AnnotationPresenterFactory<V, P> fromAnnotation(Class<?> cls) {
        CreatePresenter presenterAnnotation = cls.getAnnotation(CreatePresenter.class);
        Class<? extends MvpPresenter> aClass = presenterAnnotation == null ? null : presenterAnnotation.value();
        return aClass == null ? null : new AnnotationPresenterFactory(aClass);
    }

    @Override
    public P createPresenter() {
        try {
            // Needs an accessible no-argument constructor; otherwise the failure is rethrown as
            // the RuntimeException below.
            return presenterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Presenter 创建失败，检查是否声明了@CreatePresenter(xxx.class)注解！！！----", e);
        }
    }

}
