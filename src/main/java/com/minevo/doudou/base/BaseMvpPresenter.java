package com.minevo.doudou.base;

import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.MvpView;

/**
 * Base presenter of the app's screens; the view binding and lifecycle come from MvpPresenter.
 */
public class BaseMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
}
