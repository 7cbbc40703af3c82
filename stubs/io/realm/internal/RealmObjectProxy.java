// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (Realm's native library cannot load
// on a JVM). The stand-in stores the model objects themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
