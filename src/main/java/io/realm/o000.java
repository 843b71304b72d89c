package io.realm;

/**
 * Accessors of the class-permissions model (io.realm.sync.permissions.ClassPermissions): its class name and
 * its permission list.
 */
public interface o000 {
    String realmGet$name();

    RealmList OooO0O0();
}
