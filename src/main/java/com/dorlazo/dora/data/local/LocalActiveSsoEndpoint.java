/*
 * Persists an ActiveSsoEndpoint in Realm as ten flat fields, each stored through a
 * realmGet$/realmSet$ pair that the public accessors call, so a managed proxy can redirect reads
 * and writes to the database. Companion.fromActiveSsoEndpoint copies a domain endpoint field by
 * field into a new instance that is not yet stored. The constructor gives seven of the string
 * fields empty-string defaults before any copy runs, and the copy then overwrites all ten fields.
 * No field is marked as a primary key.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalActiveSsoEndpointRealmProxyInterface;

/**
 * Realm version of ActiveSsoEndpoint. See ActiveSsoEndpoint for docs
 */
@SuppressWarnings("WeakerAccess")
public class LocalActiveSsoEndpoint extends RealmObject implements com_dorlazo_dora_data_local_LocalActiveSsoEndpointRealmProxyInterface {

    /**
     * Holds the static factory; it is constructed through the marker overload with null, which
     * only calls the private constructor.
     */
    public static final Companion Companion = new Companion(null);

    private String displayName;
    public final String getDisplayName() { return realmGet$displayName(); }
    public final void setDisplayName(String displayName) { this.realmSet$displayName(displayName); }

    private String description;
    public final String getDescription() { return realmGet$description(); }
    public final void setDescription(String description) { this.realmSet$description(description); }

    private String url;
    public final String getUrl() { return realmGet$url(); }
    public final void setUrl(String url) { realmSet$url(url); }

    /**
     * textColor and imageUrl get no constructor default, so on a fresh object they read as null
     * while the other strings read as empty.
     */
    private String textColor;
    public final String getTextColor() { return realmGet$textColor(); }
    public final void setTextColor(String textColor) { realmSet$textColor(textColor); }

    /**
     * A primitive boolean, so it starts false without needing a constructor default.
     */
    private boolean warnSsoCreate;
    public final boolean getWarnSsoCreate() { return realmGet$warnSsoCreate(); }
    public final void setWarnSsoCreate(boolean warnSsoCreate) { realmSet$warnSsoCreate(warnSsoCreate);}

    private String bgColor;
    public final String getBgColor() { return realmGet$bgColor(); }
    public final void setBgColor(String bgColor) { realmSet$bgColor(bgColor); }

    private String iconName;
    public final String getIconName() { return realmGet$iconName(); }
    public final void setIconName(String iconName) { realmSet$iconName(iconName); }

    /**
     * Stored separately from url; both are plain strings copied verbatim from the domain object.
     */
    private String imageUrl;
    public final String getImageUrl() { return realmGet$imageUrl(); }
    public final void setImageUrl(String imageUrl) { realmSet$imageUrl(imageUrl); }

    private String providerName;
    public final String getProviderName() { return realmGet$providerName(); }
    public final void setProviderName(String providerName) { realmSet$providerName(providerName); }

    private String providerType;
    public final String getProviderType() { return realmGet$providerType(); }
    public final void setProviderType(String providerType) { realmSet$providerType(providerType); }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null argument with a message naming "endpoint", then copies all ten fields in
         * declaration order; null values from the source are copied as they are, replacing the
         * constructor's empty defaults.
         */
        public final LocalActiveSsoEndpoint fromActiveSsoEndpoint(ActiveSsoEndpoint activeSsoEndpoint) {
            Intrinsics.checkParameterIsNotNull(activeSsoEndpoint, "endpoint");
            LocalActiveSsoEndpoint localActiveSsoEndpoint = new LocalActiveSsoEndpoint();
            localActiveSsoEndpoint.setDisplayName(activeSsoEndpoint.getDisplayName());
            localActiveSsoEndpoint.setDescription(activeSsoEndpoint.getDescription());
            localActiveSsoEndpoint.setUrl(activeSsoEndpoint.getUrl());
            localActiveSsoEndpoint.setTextColor(activeSsoEndpoint.getTextColor());
            localActiveSsoEndpoint.setWarnSsoCreate(activeSsoEndpoint.getWarnSsoCreate());
            localActiveSsoEndpoint.setBgColor(activeSsoEndpoint.getBgColor());
            localActiveSsoEndpoint.setIconName(activeSsoEndpoint.getIconName());
            localActiveSsoEndpoint.setImageUrl(activeSsoEndpoint.getImageUrl());
            localActiveSsoEndpoint.setProviderName(activeSsoEndpoint.getProviderName());
            localActiveSsoEndpoint.setProviderType(activeSsoEndpoint.getProviderType());

            return localActiveSsoEndpoint;
        }
    }

    public LocalActiveSsoEndpoint() {
        // managed proxies need their realm context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults are set after context injection so that, on a proxy, they go through its
        // overridden setters; seven strings start empty, leaving textColor and imageUrl null.
        this.realmSet$displayName("");
        this.realmSet$description("");
        this.realmSet$url("");
        this.realmSet$bgColor("");
        this.realmSet$iconName("");
        this.realmSet$providerName("");
        this.realmSet$providerType("");
    }

    /**
     * Raw accessor pair for displayName; a Realm proxy overrides it, so the public getter and
     * setter must call it rather than touch the field.
     */
    public String realmGet$displayName() {
        return this.displayName;
    }

    public void realmSet$displayName(String value) {
        this.displayName = value;
    }

    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String value) {
        this.description = value;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$url(String value) {
        this.url = value;
    }

    public String realmGet$textColor() {
        return this.textColor;
    }

    public void realmSet$textColor(String value) {
        this.textColor = value;
    }

    public boolean realmGet$warnSsoCreate() {
        return this.warnSsoCreate;
    }

    public void realmSet$warnSsoCreate(boolean value) {
        this.warnSsoCreate = value;
    }

    public String realmGet$bgColor() {
        return this.bgColor;
    }

    public void realmSet$bgColor(String value) {
        this.bgColor = value;
    }

    public String realmGet$iconName() {
        return this.iconName;
    }

    public void realmSet$iconName(String value) {
        this.iconName = value;
    }

    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    public void realmSet$imageUrl(String value) {
        this.imageUrl = value;
    }

    public String realmGet$providerName() {
        return this.providerName;
    }

    public void realmSet$providerName(String value) {
        this.providerName = value;
    }

    /**
     * Last raw accessor pair; every pair in this class returns or assigns its field directly, with
     * no validation.
     */
    public String realmGet$providerType() {
        return this.providerType;
    }

    public void realmSet$providerType(String value) {
        this.providerType = value;
    }
}
