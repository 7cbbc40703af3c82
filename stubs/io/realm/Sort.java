// Stand-in for Realm Java's io.realm.Sort (Realm's native library cannot load on a JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
