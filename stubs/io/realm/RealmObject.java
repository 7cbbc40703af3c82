// Stand-in for Realm Java's io.realm.RealmObject (Realm's native library cannot load on a JVM).
// A managed object is the very instance the in-memory store holds.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The class table holding this object; null while the object is unmanaged. */
    RealmObjectSchema table;
    boolean removed;

    Object row() {
        return this;
    }

    public final void deleteFromRealm() {
        if (table == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        table.remove(row());
        removed = true;
    }

    public final boolean isValid() {
        return !removed;
    }
}
