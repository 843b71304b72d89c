/*
 * Process-wide event bus: posted objects go through one serialized PublishProcessor, and
 * subscribers filter the stream by class.
 */
package com.minevo.xchat_android_library.eventbus;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

public class RxBus {
    /**
     * Hot processor, so subscribers only get events posted after they subscribe; toSerialized
     * makes concurrent posts safe.
     */
    private final FlowableProcessor<Object> subject =
            PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.instance;
    }

    public void post(Object object) {
        final io.reactivex.rxjava3.subscribers.SerializedSubscriber<Object> subscriber =
                new io.reactivex.rxjava3.subscribers.SerializedSubscriber<>(subject);
        subscriber.onNext(object);
    }

    public <T> Flowable<T> toObservable(final Class<T> type) {
        // ofType drops events that are not instances of type, so Object.class receives everything.
        return subject.ofType(type);
    }

    private RxBus() {
    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialisation guards
     * against races.
     */
    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }
}
