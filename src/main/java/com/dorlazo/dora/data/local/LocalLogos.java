/*
 * Holds a community's four banner references as a Realm object and builds them from a domain
 * Logos. fromLogos rejects a null Logos, then converts each non-null banner through
 * LocalBanner.Companion.fromBanner. Absent banners stay null, because the constructor sets no
 * defaults and the setters accept null.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Logos;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalLogosRealmProxyInterface;

public class LocalLogos extends RealmObject implements com_dorlazo_dora_data_local_LocalLogosRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private LocalBanner banner;
    private LocalBanner incognito;
    private LocalBanner incognitoBanner;
    private LocalBanner primary;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each banner is checked and converted on its own, so a Logos with only a primary banner
         * gives a LocalLogos whose other three getters return null.
         */
        public final LocalLogos fromLogos(Logos logos) {
            Intrinsics.checkParameterIsNotNull(logos, "logos");
            LocalLogos localLogos = new LocalLogos();
            // Each getter is called twice, once for the test and once for the conversion, so the
            // check relies on the getter returning the same value both times.
            if (logos.getIncognitoBanner() != null) {
                localLogos.setIncognitoBanner(LocalBanner.Companion.fromBanner(logos.getIncognitoBanner()));
            }
            if (logos.getBanner() != null) {
                localLogos.setBanner(LocalBanner.Companion.fromBanner(logos.getBanner()));
            }
            if (logos.getPrimary() != null) {
                localLogos.setPrimary(LocalBanner.Companion.fromBanner(logos.getPrimary()));
            }
            if (logos.getIncognito() != null) {
                localLogos.setIncognito(LocalBanner.Companion.fromBanner(logos.getIncognito()));
            }
            return localLogos;
        }
    }

    /**
     * Injects the Realm object context only when Realm instantiates its proxy subclass; a plain
     * new LocalLogos() leaves all four fields null.
     */
    public LocalLogos() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any of these getters may return null when fromLogos skipped that banner or a setter stored
     * null.
     */
    public final LocalBanner getBanner() {
        return realmGet$banner();
    }

    public final LocalBanner getIncognito() {
        return realmGet$incognito();
    }

    public final LocalBanner getIncognitoBanner() {
        return realmGet$incognitoBanner();
    }

    public final LocalBanner getPrimary() {
        return realmGet$primary();
    }

    @Override
    public LocalBanner realmGet$banner() {
        return this.banner;
    }

    @Override
    public LocalBanner realmGet$incognito() {
        return this.incognito;
    }

    @Override
    public LocalBanner realmGet$incognitoBanner() {
        return this.incognitoBanner;
    }

    @Override
    public LocalBanner realmGet$primary() {
        return this.primary;
    }

    public void realmSet$banner(LocalBanner localBanner) {
        this.banner = localBanner;
    }

    public void realmSet$incognito(LocalBanner localBanner) {
        this.incognito = localBanner;
    }

    public void realmSet$incognitoBanner(LocalBanner localBanner) {
        this.incognitoBanner = localBanner;
    }

    public void realmSet$primary(LocalBanner localBanner) {
        this.primary = localBanner;
    }

    /**
     * These setters store any value, null included, with no check.
     */
    public final void setBanner(LocalBanner localBanner) {
        realmSet$banner(localBanner);
    }

    public final void setIncognito(LocalBanner localBanner) {
        realmSet$incognito(localBanner);
    }

    public final void setIncognitoBanner(LocalBanner localBanner) {
        realmSet$incognitoBanner(localBanner);
    }

    public final void setPrimary(LocalBanner localBanner) {
        realmSet$primary(localBanner);
    }
}
