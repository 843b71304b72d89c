// Stand-in for Realm's RealmObject (the native core can't load here): model objects are plain in-memory
// (unmanaged) objects.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
