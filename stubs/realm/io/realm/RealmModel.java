// Stand-in for Realm's RealmModel (io.realm; the real library needs its native core, which can't load here).
package io.realm;

public interface RealmModel {
}
