/*
 * Base presenter that keeps a reference to its view between attachMvpView and detachMvpView. Each
 * lifecycle callback pushes a PresenterEvent into one BehaviorSubject, so the owner must call the
 * callbacks in lifecycle order. bindUntilEvent and bindToLifecycle both read that subject to end
 * Rx streams at a chosen point.
 */
package com.minevo.xchat_android_library.base;

import android.os.Bundle;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.OutsideLifecycleException;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Base presenter driven by PresenterProxy: holds the attached view and emits its lifecycle as
 * PresenterEvent, so requests can be bound to it with bindUntilEvent or bindToLifecycle.
 */
public class MvpPresenter<V extends MvpView> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, which is how a stream
     * bound later learns the current stage.
     */
    private final BehaviorSubject<PresenterEvent> lifecycle = BehaviorSubject.create();
    /**
     * This is null before attach and after detach, so subclasses must check it before use.
     */
    protected V mMvpView;

    public V getMvpView() {
        return mMvpView;
    }

    public void attachMvpView(V mvpView) {
        this.mMvpView = mvpView;
    }

    public void detachMvpView() {
        this.mMvpView = null;
    }

    public void onCreatePresenter(Bundle savedState) {
        lifecycle.onNext(PresenterEvent.CREATE);
    }

    public void onCreateViewPresenter() {
        lifecycle.onNext(PresenterEvent.CREATE_VIEW);
    }

    public void onStartPresenter() {
        lifecycle.onNext(PresenterEvent.START);
    }

    public void onResumePresenter() {
        lifecycle.onNext(PresenterEvent.RESUME);
    }

    public void onPausePresenter() {
        lifecycle.onNext(PresenterEvent.PAUSE);
    }

    public void onStopPresenter() {
        lifecycle.onNext(PresenterEvent.STOP);
    }

    public void onDestroyViewPresenter() {
        lifecycle.onNext(PresenterEvent.DESTROY_VIEW);
    }

    public void onDestroyPresenter() {
        lifecycle.onNext(PresenterEvent.DESTROY);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The stream ends when the given event is next emitted, whatever the current stage is.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    /** Ends the stream at the event that closes the stage it was bound in. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // For example, a stream bound after RESUME ends at PAUSE, and one bound after PAUSE ends
        // at STOP; after DESTROY, the default branch throws OutsideLifecycleException.
        return RxLifecycle.bind(lifecycle, event -> {
            switch (event) {
                case CREATE:
                    return PresenterEvent.DESTROY;
                case CREATE_VIEW:
                    return PresenterEvent.DESTROY_VIEW;
                case START:
                    return PresenterEvent.STOP;
                case RESUME:
                    return PresenterEvent.PAUSE;
                case PAUSE:
                    return PresenterEvent.STOP;
                case STOP:
                case DESTROY_VIEW:
                    return PresenterEvent.DESTROY;
                default:
                    throw new OutsideLifecycleException("Cannot bind to presenter lifecycle after destroy.");
            }
        });
    }
}
