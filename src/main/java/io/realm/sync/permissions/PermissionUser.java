package io.realm.sync.permissions;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmResults;
import io.realm.io_realm_sync_permissions_PermissionUserRealmProxyInterface;

public class PermissionUser extends RealmObject implements io_realm_sync_permissions_PermissionUserRealmProxyInterface {

    private String id;
    private Role OooO0oO;
    RealmResults<Role> OooO0oo;

    public PermissionUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // The RealmResults field starts null and stays null until OooOOoo is called with a value.
        OooOOoo(null);
    }

    @Override
    public void OooO00o(Role value) {
        this.OooO0oO = value;
    }

    @Override
    public Role OooO0OO() {
        return OooO0oO;
    }

    public void OooOOoo(RealmResults value) {
        this.OooO0oo = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }
}
