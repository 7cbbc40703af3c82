// Stand-in for Realm Java's io.realm.RealmChangeListener (Realm's native library cannot load on a JVM).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
