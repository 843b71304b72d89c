/*
 * Base activity that forwards each Android lifecycle callback to a presenter proxy, whose
 * presenter comes from an annotation on the concrete subclass. Saved presenter state travels
 * inside the activity bundle under one key, so the restore in onCreate pairs with the save in
 * onSaveInstanceState. Teardown callbacks notify the proxy before super runs, while start and
 * resume notify it after super, so the presenter only works with a fully started view.
 */
package com.minevo.xchat_android_library.base;

import android.os.Bundle;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.minevo.xchat_android_library.base.binding.AnnotationPresenterFactory;
import com.minevo.xchat_android_library.base.binding.PresenterProxy;

public abstract class AbstractMvpActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends RxAppCompatActivity {
    protected boolean saveInProgress = false;
    /**
     * Built during field initialisation from getClass(), so the annotation is read from the
     * concrete subclass rather than from this base class.
     */
    private PresenterProxy<V, P> presenterProxy = new PresenterProxy<V, P>(AnnotationPresenterFactory.fromAnnotation(this.getClass()));
    private final String tag = this.getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logDebug(tag + " V onCreate...");
        logDebug(tag + " V onCreate... mProxy=" + presenterProxy);
        logDebug(tag + " V onCreate... this=" + this.hashCode());
        Bundle presenterSavedState = null;
        // Only a recreated activity has saved state, so a first launch leaves the proxy untouched;
        // the key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            presenterSavedState =
                    savedInstanceState.getBundle("key_save_presenter");
            presenterProxy.onRestoreInstanceState(presenterSavedState);
        }
    }

    @Override
    protected void onDestroy() {
        presenterProxy.onDestroy();
        super.onDestroy();
        logDebug(tag + " V onDestroy...");
    }

    @Override
    protected void onPause() {
        presenterProxy.onPause();
        super.onPause();
        logDebug(tag + " V onPause...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logDebug(tag + " V onResume...");
        // The activity itself is handed over as the view, so subclasses must implement V.
        presenterProxy.onResume((V) this);
        saveInProgress = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logDebug(tag + " V onSaveInstanceState...");
        final Bundle presenterBundle = presenterProxy.onSaveInstanceState();
        outState.putBundle("key_save_presenter", presenterBundle);
        // Stays true until the next onResume clears it, which lets subclasses tell that state has
        // already been saved.
        saveInProgress = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        logDebug(tag + " V onStart...");
        presenterProxy.onStart();
    }

    @Override
    protected void onStop() {
        presenterProxy.onStop();
        super.onStop();
        logDebug(tag + " V onStop...");
    }

    private void logDebug(String msg) {

    }

}
