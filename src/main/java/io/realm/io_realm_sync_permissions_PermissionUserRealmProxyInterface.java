package io.realm;

import io.realm.sync.permissions.Role;

/**
 * Accessors of the permission-user model (io.realm.sync.permissions.PermissionUser): its id and
 * its personal role (set with realmSet$role, read with realmGet$role).
 */
public interface io_realm_sync_permissions_PermissionUserRealmProxyInterface {
    String realmGet$id();

    void realmSet$role(Role role);

    Role realmGet$role();
}
