/*
 * Realm model object pairing an integer id with a RealmList of Permission; the constructor binds a
 * proxy subclass to its object context, then assigns defaults through the realmSet$ methods, and
 * each getter returns what its setter last stored.
 */
package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_RealmPermissionsRealmProxyInterface;

public class RealmPermissions extends RealmObject implements io_realm_sync_permissions_RealmPermissionsRealmProxyInterface {

    private RealmList<Permission> permissions;
    private int id;

    public RealmPermissions() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // id starts at 0 and the list starts empty, so a new object has non-null defaults.
        realmSet$id(0);
        realmSet$permissions(new RealmList<>());
    }

    @Override
    public RealmList realmGet$permissions() {
        return permissions;
    }

    /**
     * Any int is accepted, including 0 and negatives, with no check.
     */
    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$permissions(RealmList list) {
        this.permissions = list;
    }

    @Override
    public int realmGet$id() {
        return id;
    }
}
