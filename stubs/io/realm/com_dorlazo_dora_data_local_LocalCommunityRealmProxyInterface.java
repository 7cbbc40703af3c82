// Stand-in for the interface Realm's annotation processor generates for LocalCommunity (Realm's native
// library cannot load on a JVM): the accessors the model marks @Override.
package io.realm;

public interface com_dorlazo_dora_data_local_LocalCommunityRealmProxyInterface {
    String realmGet$account();
    RealmList<com.dorlazo.dora.data.local.LocalActiveSsoEndpoint> realmGet$activeSsoEndpoints();
    String realmGet$bckey();
    String realmGet$billing();
    String realmGet$billingPackage();
    String realmGet$community();
    String realmGet$createdOn();
    String realmGet$hostname();
    String realmGet$kind();
    String realmGet$lastUpdated();
    String realmGet$logoPicPath();
    com.dorlazo.dora.data.local.LocalLogos realmGet$logos();
    com.dorlazo.dora.data.local.LocalMembership realmGet$membership();
    String realmGet$name();
    String realmGet$parent();
    String realmGet$parentKind();
    RealmList<String> realmGet$permissions();
    int realmGet$rev();
    RealmList<String> realmGet$roomTemplates();
    boolean realmGet$ssoOnly();
    String realmGet$subdomain();
    String realmGet$updatedOn();
    String realmGet$url();
}
