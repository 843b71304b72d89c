package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_RoleRealmProxyInterface;

/**
 * Realm model object holding a name and a RealmList of PermissionUser.
 */
public class Role extends RealmObject implements io_realm_sync_permissions_RoleRealmProxyInterface {

    private RealmList<PermissionUser> members;
    private String name;

    public Role() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Starts with an empty list so realmGet$members does not return null on a new object.
        realmSet$members(new RealmList<>());
    }

    @Override
    public RealmList realmGet$members() {
        return members;
    }

    public void realmSet$members(RealmList list) {
        this.members = list;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
}
