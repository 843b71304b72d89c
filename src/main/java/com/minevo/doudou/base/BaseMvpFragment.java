/*
 * Fragment base that owns a presenter whose class is named by the subclass's @CreatePresenter,
 * made through a PresenterProxy. Each fragment lifecycle callback is forwarded to the proxy. The
 * fragment is attached as the presenter's view in onViewCreated and again in each onResume, and
 * the presenter's state travels in the saved Bundle under its own key.
 */
package com.minevo.doudou.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.MvpView;
import com.minevo.xchat_android_library.base.binding.AnnotationPresenterFactory;
import com.minevo.xchat_android_library.base.binding.PresenterProxy;

/**
 * A BaseFragment with a presenter named by @CreatePresenter on the subclass; the presenter
 * follows the fragment's lifecycle and sees the fragment as its view while resumed or later.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment {

    private static final String PRESENTER_KEY = "key_save_presenter";

    /**
     * The presenter type is read from the runtime subclass when the fragment is constructed.
     */
    private final PresenterProxy<V, P> presenterProxy =
            new PresenterProxy<V, P>(AnnotationPresenterFactory.<V, P>fromAnnotation(getClass()));

    public P getMvpPresenter() {
        return presenterProxy.getMvpPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Presenter state is restored before super.onCreate runs BaseFragment's onInitArguments.
        if (savedInstanceState != null) {
            presenterProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_KEY));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        // The view is attached before initiate() runs, so presenter calls made there reach it.
        attachView();
        // The proxy is told the view exists after the attach and before super runs onFindViews,
        // onSetListener and initiate.
        presenterProxy.onCreateView();
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void attachView() {
        presenterProxy.onResume((V) this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterProxy.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches again on every resume, so the presenter sees this fragment after it is
        // recreated.
        attachView();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment itself.
        presenterProxy.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenterProxy.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_KEY, presenterProxy.onSaveInstanceState());
    }

    @Override
    public void onDestroyView() {
        // The presenter learns the view is gone before BaseFragment tears it down.
        presenterProxy.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenterProxy.onDestroy();
        super.onDestroy();
    }
}
