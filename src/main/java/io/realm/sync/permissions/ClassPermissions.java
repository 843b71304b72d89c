package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_ClassPermissionsRealmProxyInterface;

/**
 * Realm model object holding a name and a RealmList of Permission.
 */
public class ClassPermissions extends RealmObject implements io_realm_sync_permissions_ClassPermissionsRealmProxyInterface {

    private RealmList<Permission> OooO0oO;
    private String name;

    public ClassPermissions() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Starts with an empty list so OooO0O0 does not return null on a new object.
        OooOOoo(new RealmList<>());
    }

    @Override
    public RealmList OooO0O0() {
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
