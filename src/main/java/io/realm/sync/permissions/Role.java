package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_RoleRealmProxyInterface;

/**
 * Realm model object holding a name and a RealmList of PermissionUser.
 */
public class Role extends RealmObject implements io_realm_sync_permissions_RoleRealmProxyInterface {

    private RealmList<PermissionUser> OooO0oO;
    private String name;

    public Role() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Starts with an empty list so OooOOOO does not return null on a new object.
        OooOOoo(new RealmList<>());
    }

    @Override
    public RealmList OooOOOO() {
        return OooO0oO;
    }

    public void OooOOoo(RealmList list) {
        this.OooO0oO = list;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
}
