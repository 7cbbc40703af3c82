// Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener (Realm's native library
// cannot load on a JVM).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
