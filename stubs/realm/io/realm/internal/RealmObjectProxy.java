// Stand-in for Realm's internal RealmObjectProxy (native core can't load here): only generated proxies
// implement it, and no proxy exists in the stand-in, so models never take that branch.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
