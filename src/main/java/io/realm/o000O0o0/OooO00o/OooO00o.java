package io.realm.o000O0o0.OooO00o;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o000;

/**
 * Realm model object holding a name and a RealmList of OooO0O0_2.
 */
public class OooO00o extends RealmObject implements o000 {

    private RealmList<OooO0O0_2> OooO0oO;
    private String name;

    public OooO00o() {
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
