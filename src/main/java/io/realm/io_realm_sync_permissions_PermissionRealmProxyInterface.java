package io.realm;

import io.realm.sync.permissions.Role;

/**
 * Accessors of the permission model (io.realm.sync.permissions.Permission): the role it grants to
 * and its seven access flags, each with a setter and a getter.
 */
public interface io_realm_sync_permissions_PermissionRealmProxyInterface {
    void realmSet$role(Role role);

    Role realmGet$role();

    void OooO(boolean value);

    boolean OooO0oo();

    void OooO0Oo(boolean value);

    boolean OooOO0O();

    void OooO0o(boolean value);

    boolean OooOOO0();

    void OooO0o0(boolean value);

    boolean OooOOo0();

    void OooOOO(boolean value);

    boolean OooO0oO();

    void OooOOOo(boolean value);

    boolean OooOO0();

    void OooOOo(boolean value);

    boolean OooOO0o();
}
