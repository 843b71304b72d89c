/*
 * Realm model object linking a string id to one Role through realmSet$role and realmGet$role, with
 * a package-visible RealmResults of roles; a proxy subclass gets its object context injected
 * before the constructor assigns anything.
 */
package io.realm.sync.permissions;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmResults;
import io.realm.io_realm_sync_permissions_PermissionUserRealmProxyInterface;

public class PermissionUser extends RealmObject implements io_realm_sync_permissions_PermissionUserRealmProxyInterface {

    private String id;
    private Role role;
    RealmResults<Role> roles;

    public PermissionUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // The RealmResults field starts null and stays null until realmSet$roles is called with a value.
        realmSet$roles(null);
    }

    /**
     * Replaces the stored Role; passing null clears it, and realmGet$role then returns null.
     */
    @Override
    public void realmSet$role(Role value) {
        this.role = value;
    }

    @Override
    public Role realmGet$role() {
        return role;
    }

    public void realmSet$roles(RealmResults value) {
        this.roles = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }
}
