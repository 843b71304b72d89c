package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_RealmPermissionsRealmProxyInterface;

public class RealmPermissions extends RealmObject implements io_realm_sync_permissions_RealmPermissionsRealmProxyInterface {

    private RealmList<Permission> OooO0oO;
    private int id;

    public RealmPermissions() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // id starts at 0 and the list starts empty, so a new object has non-null defaults.
        OooOOoo(0);
        OooOo00(new RealmList<>());
    }

    @Override
    public RealmList OooO0O0() {
        return OooO0oO;
    }

    public void OooOOoo(int id) {
        this.id = id;
    }

    public void OooOo00(RealmList list) {
        this.OooO0oO = list;
    }

    @Override
    public int realmGet$id() {
        return id;
    }
}
