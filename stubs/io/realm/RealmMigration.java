// Stand-in for Realm Java's io.realm.RealmMigration (Realm's native library cannot load on a JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
