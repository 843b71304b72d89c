// Stand-in for Realm's RealmResults (native core can't load here): query results exist only in a Realm, which the stand-in has none of.
package io.realm;

import java.util.AbstractList;

public abstract class RealmResults<E> extends AbstractList<E> {
}
