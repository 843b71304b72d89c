package io.realm;

/**
 * Accessors of the class-permissions model (io.realm.sync.permissions.ClassPermissions): its
 * class name and its permission list.
 */
public interface io_realm_sync_permissions_ClassPermissionsRealmProxyInterface {
    String realmGet$name();

    RealmList realmGet$permissions();
}
