package io.realm;

/**
 * Accessors of the realm-permissions model (io.realm.sync.permissions.RealmPermissions): its id
 * and its permission list.
 */
public interface io_realm_sync_permissions_RealmPermissionsRealmProxyInterface {
    int realmGet$id();

    RealmList realmGet$permissions();
}
