// Stand-in for the interface Realm's annotation processor generates for LocalPollAnswer (Realm's native
// library cannot load on a JVM); the model marks none of its
// accessors @Override, so it declares none.
package io.realm;

public interface com_dorlazo_dora_data_local_LocalPollAnswerRealmProxyInterface {
}
