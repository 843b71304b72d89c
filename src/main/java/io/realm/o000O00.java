package io.realm;

import io.realm.o000O0o0.OooO00o.OooO;

/**
 * Accessors of the permission-user model (io.realm.o000O0o0.OooO00o.OooO0OO_2): its id and its
 * personal role (set with OooO00o, read with OooO0OO).
 */
public interface o000O00 {
    String realmGet$id();

    void OooO00o(OooO role);

    OooO OooO0OO();
}
