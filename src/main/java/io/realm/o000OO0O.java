package io.realm;

/**
 * Accessors of the role model (io.realm.sync.permissions.Role): its name and its member list.
 */
public interface o000OO0O {
    String realmGet$name();

    RealmList OooOOOO();
}
