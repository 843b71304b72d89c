// Stand-in for Realm's RealmList (native core can't load here): an unmanaged list kept in memory.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanagedList;

    public RealmList() {
        unmanagedList = new ArrayList<>();
    }

    /** Always false: lists here are never backed by a Realm. */
    public boolean isManaged() {
        return false;
    }

    @Override
    public E get(int location) {
        return unmanagedList.get(location);
    }

    @Override
    public int size() {
        return unmanagedList.size();
    }

    @Override
    public E set(int location, E object) {
        return unmanagedList.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        unmanagedList.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        E removed = unmanagedList.remove(location);
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        unmanagedList.clear();
        modCount++;
    }
}
