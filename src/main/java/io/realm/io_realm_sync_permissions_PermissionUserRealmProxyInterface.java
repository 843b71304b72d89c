package io.realm;

import io.realm.sync.permissions.Role;

/**
 * Accessors of the permission-user model (io.realm.sync.permissions.PermissionUser): its id and
 * its personal role (set with OooO00o, read with OooO0OO).
 */
public interface io_realm_sync_permissions_PermissionUserRealmProxyInterface {
    String realmGet$id();

    void OooO00o(Role role);

    Role OooO0OO();
}
