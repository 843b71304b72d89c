package io.realm;

/**
 * Accessors of the class-permissions model (io.realm.o000O0o0.OooO00o.OooO00o): its class name and
 * its permission list.
 */
public interface o000 {
    String realmGet$name();

    RealmList OooO0O0();
}
