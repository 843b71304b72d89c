/*
 * Process-wide singleton that passes a locally created IM message on to registered observers.
 * registerObservers adds or removes an observer while holding the list's lock. notifyAddMessage
 * copies the list under that lock and then calls each observer outside it, so a callback may
 * register or unregister without causing a ConcurrentModificationException.
 */
package com.minevo.xchat_android_core.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地插入消息的通知: 自己在本地生成并发出的自定义消息, 通知打开着的消息列表加上
 */
public class MessageListPanelHelper {

    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void registerObservers(LocalMessageObserver observer, boolean register) {
        synchronized (observers) {
            if (register) {
                // Duplicates are not filtered, so registering the same observer twice delivers
                // each message to it twice.
                observers.add(observer);
            } else {
                // remove drops only the first matching entry, so a twice-registered observer needs
                // two unregister calls.
                observers.remove(observer);
            }
        }
    }

    public void notifyAddMessage(IMMessage message) {
        List<LocalMessageObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (LocalMessageObserver observer : copy) {
            observer.onAddMessage(message);
        }
    }

    public interface LocalMessageObserver {
        void onAddMessage(IMMessage message);
    }
}
