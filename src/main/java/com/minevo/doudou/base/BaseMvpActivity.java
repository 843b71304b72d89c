package com.minevo.doudou.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.MvpView;
import com.minevo.xchat_android_library.base.binding.AnnotationPresenterFactory;
import com.minevo.xchat_android_library.base.binding.PresenterProxy;

/**
 * A BaseActivity with a presenter named by @CreatePresenter on the subclass; the presenter
 * follows the activity's lifecycle and sees the activity as its view from onCreate on.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity {

    private static final String PRESENTER_KEY = "key_save_presenter";

    private final PresenterProxy<V, P> presenterProxy =
            new PresenterProxy<V, P>(AnnotationPresenterFactory.<V, P>fromAnnotation(getClass()));

    public P getMvpPresenter() {
        return presenterProxy.getMvpPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            presenterProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_KEY));
        }
        super.onCreate(savedInstanceState);
        // Attached here, so presenter calls made while the subclass sets up reach the view.
        attachView();
    }

    @SuppressWarnings("unchecked")
    private void attachView() {
        presenterProxy.onResume((V) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterProxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        attachView();
    }

    @Override
    protected void onPause() {
        presenterProxy.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenterProxy.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_KEY, presenterProxy.onSaveInstanceState());
    }

    @Override
    protected void onDestroy() {
        presenterProxy.onDestroy();
        super.onDestroy();
    }
}
