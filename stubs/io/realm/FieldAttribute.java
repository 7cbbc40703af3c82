// Stand-in for Realm Java's io.realm.FieldAttribute (Realm's native library cannot load on a JVM).
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
