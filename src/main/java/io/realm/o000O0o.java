package io.realm;

import io.realm.o000O0o0.OooO00o.OooO;

/**
 * Accessors of the permission model (io.realm.o000O0o0.OooO00o.OooO0O0_2): the role it grants to
 * and its seven access flags, each with a setter and a getter.
 */
public interface o000O0o {
    void OooO00o(OooO role);

    OooO OooO0OO();

    void OooO(boolean value);

    boolean OooO0oo();

    void OooO0Oo(boolean value);

    boolean OooOO0O();

    void OooO0o(boolean value);

    boolean OooOOO0();

    void OooO0o0(boolean value);

    boolean OooOOo0();

    void OooOOO(boolean value);

    boolean OooO0oO();

    void OooOOOo(boolean value);

    boolean OooOO0();

    void OooOOo(boolean value);

    boolean OooOO0o();
}
