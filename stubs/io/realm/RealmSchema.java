// Stand-in for Realm Java's io.realm.RealmSchema (Realm's native library cannot load on a JVM): the
// classes of the in-memory store.
package io.realm;

public class RealmSchema {
    private final BaseRealm.Store store;

    RealmSchema(BaseRealm.Store store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return store.tables.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (store.tables.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema table = new RealmObjectSchema(store, className);
        store.tables.put(className, table);
        return table;
    }

    public void remove(String className) {
        if (store.tables.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
    }
}
