package com.minevo.xchat_android_library.base;

/**
 * Lifecycle events of an {@link MvpPresenter}, emitted to its lifecycle subject.
 */
public enum PresenterEvent {
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY
}
