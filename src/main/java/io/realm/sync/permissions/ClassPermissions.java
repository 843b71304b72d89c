package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_ClassPermissionsRealmProxyInterface;

/**
 * Realm model object holding a name and a RealmList of Permission.
 */
public class ClassPermissions extends RealmObject implements io_realm_sync_permissions_ClassPermissionsRealmProxyInterface {

    private RealmList<Permission> permissions;
    private String name;

    public ClassPermissions() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Starts with an empty list so realmGet$permissions does not return null on a new object.
        realmSet$permissions(new RealmList<>());
    }

    @Override
    public RealmList realmGet$permissions() {
        return permissions;
    }

    public void realmSet$permissions(RealmList list) {
        this.permissions = list;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
}
