// Stand-in for the interface Realm's annotation processor generates for LocalLogos (Realm's native
// library cannot load on a JVM): the accessors the model marks @Override.
package io.realm;

public interface com_dorlazo_dora_data_local_LocalLogosRealmProxyInterface {
    com.dorlazo.dora.data.local.LocalBanner realmGet$banner();
    com.dorlazo.dora.data.local.LocalBanner realmGet$incognito();
    com.dorlazo.dora.data.local.LocalBanner realmGet$incognitoBanner();
    com.dorlazo.dora.data.local.LocalBanner realmGet$primary();
}
