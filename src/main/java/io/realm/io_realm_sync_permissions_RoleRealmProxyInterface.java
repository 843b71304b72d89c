package io.realm;

/**
 * Accessors of the role model (io.realm.sync.permissions.Role): its name and its member list.
 */
public interface io_realm_sync_permissions_RoleRealmProxyInterface {
    String realmGet$name();

    RealmList realmGet$members();
}
