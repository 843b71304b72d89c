package io.realm;

/**
 * Accessors of the realm-permissions model (io.realm.sync.permissions.RealmPermissions): its id and its
 * permission list.
 */
public interface o000O0 {
    int realmGet$id();

    RealmList OooO0O0();
}
