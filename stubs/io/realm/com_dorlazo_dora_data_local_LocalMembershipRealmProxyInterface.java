// Stand-in for the interface Realm's annotation processor generates for LocalMembership (Realm's native
// library cannot load on a JVM): the accessors the model marks @Override.
package io.realm;

public interface com_dorlazo_dora_data_local_LocalMembershipRealmProxyInterface {
    String realmGet$bckey();
    String realmGet$policyAcceptRequired();
}
