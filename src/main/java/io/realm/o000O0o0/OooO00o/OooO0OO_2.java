package io.realm.o000O0o0.OooO00o;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmResults;
import io.realm.o000O00;

public class OooO0OO_2 extends RealmObject implements o000O00 {

    private String id;
    private OooO OooO0oO;
    RealmResults<OooO> OooO0oo;

    public OooO0OO_2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // The RealmResults field starts null and stays null until OooOOoo is called with a value.
        OooOOoo(null);
    }

    @Override
    public void OooO00o(OooO value) {
        this.OooO0oO = value;
    }

    @Override
    public OooO OooO0OO() {
        return OooO0oO;
    }

    public void OooOOoo(RealmResults value) {
        this.OooO0oo = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }
}
