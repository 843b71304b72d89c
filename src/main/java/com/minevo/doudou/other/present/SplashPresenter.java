/*
 * Presenter type with no members of its own; all behavior comes from MvpPresenter.
 */
package com.minevo.doudou.other.present;

import com.minevo.xchat_android_library.base.MvpPresenter;

public class SplashPresenter extends MvpPresenter {}
