/*
 * Realm model object for one permission entry: a Role reference plus seven boolean flags, each
 * written by one interface setter and read by one getter whose names differ from the field they
 * touch. The constructor only injects the proxy object context, so a new object starts with every
 * flag false and role null.
 */
package io.realm.sync.permissions;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_realm_sync_permissions_PermissionRealmProxyInterface;

public class Permission extends RealmObject implements io_realm_sync_permissions_PermissionRealmProxyInterface {

    private boolean OooO;
    private boolean OooO0oO;
    private boolean OooO0oo;
    private boolean OooOO0;
    private boolean OooOO0O;
    private boolean OooOO0o;
    private boolean OooOOO0;
    private Role role;

    public Permission() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Flag pairs: OooO sets field OooO and OooO0oo reads it; OooO0Oo sets OooO0oo and OooOO0O
     * reads it.
     */
    @Override
    public void OooO(boolean value) {
        this.OooO = value;
    }

    @Override
    public void OooO0Oo(boolean value) {
        this.OooO0oo = value;
    }

    @Override
    public void OooO0o(boolean value) {
        this.OooO0oO = value;
    }

    /**
     * OooO0o sets OooO0oO, read by OooOOO0; OooO0o0 sets OooOO0O, read by OooOOo0.
     */
    @Override
    public void OooO0o0(boolean value) {
        this.OooOO0O = value;
    }

    @Override
    public boolean OooO0oO() {
        return OooOO0o;
    }

    @Override
    public boolean OooO0oo() {
        return OooO;
    }

    @Override
    public boolean OooOO0() {
        return OooOOO0;
    }

    @Override
    public boolean OooOO0O() {
        return OooO0oo;
    }

    @Override
    public boolean OooOO0o() {
        return OooOO0;
    }

    @Override
    public void realmSet$role(Role value) {
        this.role = value;
    }

    @Override
    public Role realmGet$role() {
        return role;
    }

    /**
     * OooOOO, OooOOOo and OooOOo set OooOO0o, OooOOO0 and OooOO0, which are read by OooO0oO,
     * OooOO0 and OooOO0o respectively.
     */
    @Override
    public void OooOOO(boolean value) {
        this.OooOO0o = value;
    }

    @Override
    public boolean OooOOO0() {
        return OooO0oO;
    }

    @Override
    public void OooOOOo(boolean value) {
        this.OooOOO0 = value;
    }

    @Override
    public void OooOOo(boolean value) {
        this.OooOO0 = value;
    }

    @Override
    public boolean OooOOo0() {
        return OooOO0O;
    }
}
