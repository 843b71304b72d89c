// Stand-in for the NIM UIKit's ContactChangedObservable (not served; in-process).
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        observers.remove(observer);
        if (register && observer != null) {
            observers.add(observer);
        }
    }

    public void notifyBlackListChanged(List<String> added, List<String> removed) {
        List<ContactChangedObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (ContactChangedObserver o : copy) {
            if (!added.isEmpty()) {
                o.onAddUserToBlackList(added);
            }
            if (!removed.isEmpty()) {
                o.onRemoveUserFromBlackList(removed);
            }
        }
    }
}
