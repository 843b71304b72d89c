package io.realm;

/**
 * Accessors of the role model (io.realm.o000O0o0.OooO00o.OooO): its name and its member list.
 */
public interface o000OO0O {
    String realmGet$name();

    RealmList OooOOOO();
}
