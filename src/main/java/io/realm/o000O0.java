package io.realm;

/**
 * Accessors of the realm-permissions model (io.realm.o000O0o0.OooO00o.OooO0o_2): its id and its
 * permission list.
 */
public interface o000O0 {
    int realmGet$id();

    RealmList OooO0O0();
}
