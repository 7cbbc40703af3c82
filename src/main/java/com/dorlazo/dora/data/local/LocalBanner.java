/*
 * Persists a Banner's image metadata in Realm as eighteen fields, each held behind a
 * realmGet$/realmSet$ pair that the public accessors route through, so a managed proxy can
 * redirect them to the database. Companion.fromBanner builds a new, not yet stored LocalBanner by
 * calling the setters one by one with the banner's values. The constructor seeds only rev and
 * size, so every string and the date start as null, aspectRatio as 0.0 and the default flag as
 * false. Timestamps are mixed: createdOn is a Date, while lastUpdated and updatedOn are kept as
 * strings.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Banner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalBannerRealmProxyInterface;

import java.util.Date;

/**
 * Realm version of Banner. See Banner for docs
 *
 */
@SuppressWarnings("WeakerAccess")
public class LocalBanner extends RealmObject implements com_dorlazo_dora_data_local_LocalBannerRealmProxyInterface {

    /**
     * Static holder for fromBanner, built through the marker overload with null.
     */
    public static final Companion Companion = new Companion(null);

    private String avgColor;
    public final String getAvgColor() { return realmGet$avgColor(); }
    public final void setAvgColor(String avgColor) { realmSet$avgColor(avgColor); }

    private String parentKind;
    public final String getParentKind() { return realmGet$parentKind(); }
    public final void setParentKind(String parentKind) { realmSet$parentKind(parentKind); }

    /**
     * Stored as text, not as a Date; no parsing happens on the way in or out.
     */
    private String lastUpdated;
    public final String getLastUpdated() { return realmGet$lastUpdated(); }
    public final void setLastUpdated(String lastUpdated) { realmSet$lastUpdated(lastUpdated); }

    /**
     * The field and its accessors spell it servingURL; fromBanner reads the value from the
     * banner's getServingUrl.
     */
    private String servingURL;
    public final String getServingURL() { return realmGet$servingURL(); }
    public final void setServingURL(String servingURL) { realmSet$servingURL(servingURL); }

    private String parent;
    public final String getParent() { return realmGet$parent(); }
    public final void setParent(String parent) { realmSet$parent(parent); }

    /**
     * Unlike in LocalAccount, bckey here carries no primary-key annotation, so nothing in this
     * class stops two banners with the same bckey from being stored.
     */
    private String bckey;
    public final String getBckey() { return realmGet$bckey(); }
    public final void setBckey(String bckey) { realmSet$bckey(bckey); }

    /**
     * A primitive int; the constructor sets it to -1, so a banner that is never given a revision
     * reads -1 instead of 0.
     */
    private int rev;
    public final int getRev() { return realmGet$rev(); }
    public final void setRev(int rev) { realmSet$rev(rev); }

    private String createdBy;
    public final String getCreatedBy() { return realmGet$createdBy(); }
    public final void setCreatedBy(String createdBy) { realmSet$createdBy(createdBy); }

    private String kind;
    public final String getKind() { return realmGet$kind(); }
    public final void setKind(String kind) { realmSet$kind(kind); }

    private String filename;
    public final String getFilename() { return realmGet$filename(); }
    public final void setFilename(String filename) { realmSet$filename(filename); }

    /**
     * The getter is named isDefault and the setter setDefault, but both go through the realm pair
     * realmGet$isDefault/realmSet$isDefault.
     */
    private boolean isDefault;
    public final boolean isDefault() { return realmGet$isDefault(); }
    public final void setDefault(boolean isDefault) { this.realmSet$isDefault(isDefault); }

    private Date createdOn;
    public final Date getCreatedOn() { return realmGet$createdOn(); }
    public final void setCreatedOn(Date createdOn) { realmSet$createdOn(createdOn); }

    private String contentType;
    public final String getContentType() { return realmGet$contentType(); }
    public final void setContentType(String contentType) { realmSet$contentType(contentType); }

    private String updatedBy;
    public final String getUpdatedBy() { return realmGet$updatedBy(); }
    public final void setUpdatedBy(String updatedBy) { realmSet$updatedBy(updatedBy); }

    /**
     * A primitive double with no constructor default, so a fresh banner reports 0.0.
     */
    private double aspectRatio;
    public final double getAspectRatio() { return realmGet$aspectRatio(); }
    public final void setAspectRatio(double aspectRatio) { realmSet$aspectRatio(aspectRatio); }

    private String updatedOn;
    public final String getUpdatedOn() { return realmGet$updatedOn(); }
    public final void setUpdatedOn(String updatedOn) { realmSet$updatedOn(updatedOn); }

    /**
     * A boxed Integer, unlike rev, so it can hold null as well as the -1 the constructor sets.
     */
    private Integer size;
    public final Integer getSize() { return realmGet$size(); }
    public final void setSize(Integer size) { realmSet$size(size); }

    private String name;
    public final String getName() { return realmGet$name(); }
    public final void setName(String name) { realmSet$name(name); }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws on a null banner, then assigns fields through the public setters in the order
         * listed; whatever the banner's getters return replaces the constructor defaults for rev
         * and size.
         */
        public final LocalBanner fromBanner(Banner banner) {
            Intrinsics.checkParameterIsNotNull(banner, "banner");
            LocalBanner localBanner = new LocalBanner();
            localBanner.setAvgColor(banner.getAvgColor());
            localBanner.setParentKind(banner.getParentKind());
            localBanner.setLastUpdated(banner.getLastUpdated());
            localBanner.setServingURL(banner.getServingUrl());
            localBanner.setParent(banner.getParent());
            localBanner.setBckey(banner.getBckey());
            localBanner.setRev(banner.getRev());
            localBanner.setCreatedBy(banner.getCreatedBy());
            localBanner.setKind(banner.getKind());
            localBanner.setFilename(banner.getFilename());
            localBanner.setDefault(banner.isDefault());
            localBanner.setCreatedOn(banner.getCreatedOn());
            localBanner.setContentType(banner.getContentType());
            localBanner.setUpdatedBy(banner.getUpdatedBy());
            localBanner.setAspectRatio(banner.getAspectRatio());
            localBanner.setUpdatedOn(banner.getUpdatedOn());
            localBanner.setSize(banner.getSize());

            return localBanner;
        }
    }

    public LocalBanner() {
        // managed proxies need their realm context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The two numeric defaults are set after context injection so that, on a proxy, they pass
        // through its overridden setters; unlike in LocalAccount, no string field gets a default
        // here.
        this.realmSet$rev(-1);
        this.realmSet$size(-1);
    }

    public String realmGet$avgColor() {
        return this.avgColor;
    }

    public void realmSet$avgColor(String value) {
        this.avgColor = value;
    }

    public String realmGet$parentKind() {
        return this.parentKind;
    }

    public void realmSet$parentKind(String value) {
        this.parentKind = value;
    }

    public String realmGet$lastUpdated() {
        return this.lastUpdated;
    }

    public void realmSet$lastUpdated(String value) {
        this.lastUpdated = value;
    }

    public String realmGet$servingURL() {
        return this.servingURL;
    }

    public void realmSet$servingURL(String value) {
        this.servingURL = value;
    }

    public String realmGet$parent() {
        return this.parent;
    }

    public void realmSet$parent(String value) {
        this.parent = value;
    }

    public String realmGet$bckey() {
        return this.bckey;
    }

    public void realmSet$bckey(String value) {
        this.bckey = value;
    }

    /**
     * Raw accessor pair behind getRev/setRev; like every realmGet$/realmSet$ pair here, it reads
     * or assigns the field with no checks, and a Realm proxy overrides it.
     */
    public int realmGet$rev() {
        return this.rev;
    }

    public void realmSet$rev(int value) {
        this.rev = value;
    }

    public String realmGet$createdBy() {
        return this.createdBy;
    }

    public void realmSet$createdBy(String value) {
        this.createdBy = value;
    }

    public String realmGet$kind() {
        return this.kind;
    }

    public void realmSet$kind(String value) {
        this.kind = value;
    }

    public String realmGet$filename() {
        return this.filename;
    }

    public void realmSet$filename(String value) {
        this.filename = value;
    }

    /**
     * Raw pair for the isDefault flag; the field name keeps its is- prefix.
     */
    public boolean realmGet$isDefault() {
        return this.isDefault;
    }

    public void realmSet$isDefault(boolean value) {
        this.isDefault = value;
    }

    public Date realmGet$createdOn() {
        return this.createdOn;
    }

    public void realmSet$createdOn(Date value) {
        this.createdOn = value;
    }

    public String realmGet$contentType() {
        return this.contentType;
    }

    public void realmSet$contentType(String value) {
        this.contentType = value;
    }

    public String realmGet$updatedBy() {
        return this.updatedBy;
    }

    public void realmSet$updatedBy(String value) {
        this.updatedBy = value;
    }

    public double realmGet$aspectRatio() {
        return this.aspectRatio;
    }

    public void realmSet$aspectRatio(double value) {
        this.aspectRatio = value;
    }

    public String realmGet$updatedOn() {
        return this.updatedOn;
    }

    public void realmSet$updatedOn(String value) {
        this.updatedOn = value;
    }

    /**
     * Returns the boxed value as stored, so callers of getSize must handle null.
     */
    public Integer realmGet$size() {
        return this.size;
    }

    public void realmSet$size(Integer value) {
        this.size = value;
    }

    /**
     * Last raw pair; name is declared like the other fields and starts null, since the constructor
     * leaves it unset.
     */
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }
}
