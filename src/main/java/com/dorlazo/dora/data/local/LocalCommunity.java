/*
 * Stores one community as a Realm object and builds it from a domain Community.
 * Companion.fromCommunity creates an unmanaged instance, copies each scalar field through the
 * null-checking setters, and converts nested data through the LocalActiveSsoEndpoint, LocalLogos
 * and LocalMembership companions, copying lists into fresh RealmLists. Every public getter and
 * setter goes through a realmGet$ or realmSet$ method, so a Realm proxy subclass can override
 * those to read and write stored data while an unmanaged instance uses the plain fields. The
 * constructor fills defaults first, and fromCommunity then overwrites every field except billing.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint;
import com.dorlazo.dora.domain.entity.Community;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalCommunityRealmProxyInterface;

import java.util.ArrayList;
import java.util.Collection;

public class LocalCommunity extends RealmObject implements com_dorlazo_dora_data_local_LocalCommunityRealmProxyInterface {
    /**
     * The one shared Companion instance holds the conversion factory; the null passed here is the
     * unused marker of the public Companion constructor.
     */
    public static final Companion Companion = new Companion(null);
    private String account;
    private RealmList<LocalActiveSsoEndpoint> activeSsoEndpoints;
    /**
     * Realm's primary key for this object. The constructor starts it at "" and fromCommunity
     * replaces it with the Community's bckey, so instances that never receive a key all carry the
     * same value.
     */
    @PrimaryKey
    private String bckey;
    private String billing;
    private String billingPackage;
    private String community;
    private String createdOn;
    private String hostname;
    private String kind;
    private String lastUpdated;
    private String logoPicPath;
    /**
     * Unlike the String and list fields, logos, membership, updatedOn and ssoOnly get no value in
     * the constructor, so they start as null, or false for ssoOnly, until set.
     */
    private LocalLogos logos;
    private LocalMembership membership;
    private String name;
    private String parent;
    private String parentKind;
    private RealmList<String> permissions;
    private int rev;
    private RealmList<String> roomTemplates;
    private boolean ssoOnly;
    private String subdomain;
    private String updatedOn;
    private String url;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Converts a domain Community into a new, unmanaged LocalCommunity without touching any
         * Realm, so it is stored only if the caller copies it in. A null community makes
         * Intrinsics throw before anything is created.
         */
        public final LocalCommunity fromCommunity(Community community) {
            Intrinsics.checkParameterIsNotNull(community, "community");
            LocalCommunity localCommunity = new LocalCommunity();
            localCommunity.setParentKind(community.getParentKind());
            localCommunity.setLastUpdated(community.getLastUpdated());
            localCommunity.setLogoPicPath(community.getLogoPicPath());
            localCommunity.setCommunity(community.getCommunity());
            localCommunity.setCreatedOn(community.getCreatedOn());
            // setBillingPackage rejects null, so a missing package becomes "" here; for example, a
            // Community whose getBillingPackage() returns null yields billingPackage "". The other
            // String setters called below have no such fallback, so a null from any of those
            // getters except getUpdatedOn makes the matching setter throw.
            String billingPackage = community.getBillingPackage();
            if (billingPackage == null) {
                billingPackage = "";
            }
            localCommunity.setBillingPackage(billingPackage);
            RealmList localEndpoints = new RealmList();
            Iterable<ActiveSsoEndpoint> activeSsoEndpoints = community.getActiveSsoEndpoints();
            // collectionSizeOrDefault returns the size when the iterable is a Collection and 10
            // otherwise, so three endpoints give an ArrayList sized for three. Each endpoint is
            // converted in iteration order, and the results are added to the RealmList in that
            // same order.
            Collection convertedEndpoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeSsoEndpoints, 10));
            for (ActiveSsoEndpoint endpoint : activeSsoEndpoints) {
                convertedEndpoints.add(LocalActiveSsoEndpoint.Companion.fromActiveSsoEndpoint(endpoint));
            }
            localEndpoints.addAll((Collection) convertedEndpoints);
            localCommunity.setActiveSsoEndpoints(localEndpoints);
            localCommunity.setHostname(community.getHostname());
            localCommunity.setRev(community.getRev());
            // Room templates and permissions each go into a new RealmList built here, so the stored lists
            // are never the objects the Community returned.
            RealmList localRoomTemplates = new RealmList();
            // CollectionsKt.addAll iterates the Community's list and appends each element in
            // order.
            CollectionsKt.addAll((Collection) localRoomTemplates, (Iterable) community.getRoomTemplates());
            localCommunity.setRoomTemplates(localRoomTemplates);
            localCommunity.setSubdomain(community.getSubdomain());
            localCommunity.setParent(community.getParent());
            localCommunity.setAccount(community.getAccount());
            localCommunity.setSsoOnly(community.getSsoOnly());
            RealmList localPermissions = new RealmList();
            CollectionsKt.addAll((Collection) localPermissions, (Iterable) community.getPermissions());
            localCommunity.setPermissions(localPermissions);
            // Unlike membership, logos has no null branch here. fromLogos passes its argument to
            // Intrinsics.checkParameterIsNotNull before converting anything.
            localCommunity.setLogos(LocalLogos.Companion.fromLogos(community.getLogos()));
            localCommunity.setName(community.getName());
            localCommunity.setKind(community.getKind());
            localCommunity.setBckey(community.getBckey());
            localCommunity.setUrl(community.getUrl());
            localCommunity.setUpdatedOn(community.getUpdatedOn());
            // fromMembership returns null for a null membership, and setMembership stores null
            // without a check, so a Community without a membership yields a LocalCommunity whose
            // getMembership() is null.
            localCommunity.setMembership(LocalMembership.Companion.fromMembership(community.getMembership()));
            return localCommunity;
        }
    }

    /**
     * Realm creates managed instances as proxy subclasses; for those, the object context is
     * injected before the realmSet$ calls below, because those calls reach the proxy's overrides.
     * A plain new LocalCommunity() skips the injection and the calls write the fields directly.
     */
    public LocalCommunity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every String field except updatedOn starts as "" and every list as an empty RealmList,
        // so those getters return non-null values until a caller sets otherwise. billing keeps
        // this "" after fromCommunity, because fromCommunity never sets it.
        realmSet$parentKind("");
        realmSet$lastUpdated("");
        realmSet$logoPicPath("");
        realmSet$community("");
        realmSet$createdOn("");
        realmSet$billingPackage("");
        realmSet$activeSsoEndpoints(new RealmList());
        realmSet$billing("");
        realmSet$hostname("");
        // rev starts at -1 rather than 0, and fromCommunity overwrites it with community.getRev().
        realmSet$rev(-1);
        realmSet$roomTemplates(new RealmList());
        realmSet$subdomain("");
        realmSet$parent("");
        realmSet$account("");
        realmSet$permissions(new RealmList());
        realmSet$kind("");
        realmSet$name("");
        realmSet$bckey("");
        realmSet$url("");
    }

    /**
     * Public accessors read through realmGet$ rather than the field, so on a Realm proxy the
     * overriding method supplies the stored value; the same holds for every getter below.
     */
    public final String getAccount() {
        return realmGet$account();
    }

    public final RealmList<LocalActiveSsoEndpoint> getActiveSsoEndpoints() {
        return realmGet$activeSsoEndpoints();
    }

    public final String getBckey() {
        return realmGet$bckey();
    }

    public final String getBilling() {
        return realmGet$billing();
    }

    public final String getBillingPackage() {
        return realmGet$billingPackage();
    }

    public final String getCommunity() {
        return realmGet$community();
    }

    public final String getCreatedOn() {
        return realmGet$createdOn();
    }

    public final String getHostname() {
        return realmGet$hostname();
    }

    public final String getKind() {
        return realmGet$kind();
    }

    public final String getLastUpdated() {
        return realmGet$lastUpdated();
    }

    public final String getLogoPicPath() {
        return realmGet$logoPicPath();
    }

    public final LocalLogos getLogos() {
        return realmGet$logos();
    }

    public final LocalMembership getMembership() {
        return realmGet$membership();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getParent() {
        return realmGet$parent();
    }

    public final String getParentKind() {
        return realmGet$parentKind();
    }

    public final RealmList<String> getPermissions() {
        return realmGet$permissions();
    }

    public final int getRev() {
        return realmGet$rev();
    }

    public final RealmList<String> getRoomTemplates() {
        return realmGet$roomTemplates();
    }

    public final boolean getSsoOnly() {
        return realmGet$ssoOnly();
    }

    public final String getSubdomain() {
        return realmGet$subdomain();
    }

    public final String getUpdatedOn() {
        return realmGet$updatedOn();
    }

    public final String getUrl() {
        return realmGet$url();
    }

    /**
     * Interface implementations for the unmanaged case: each returns its backing field as stored,
     * with no default applied and no copy made.
     */
    @Override
    public String realmGet$account() {
        return this.account;
    }

    @Override
    public RealmList realmGet$activeSsoEndpoints() {
        return this.activeSsoEndpoints;
    }

    @Override
    public String realmGet$bckey() {
        return this.bckey;
    }

    @Override
    public String realmGet$billing() {
        return this.billing;
    }

    @Override
    public String realmGet$billingPackage() {
        return this.billingPackage;
    }

    @Override
    public String realmGet$community() {
        return this.community;
    }

    @Override
    public String realmGet$createdOn() {
        return this.createdOn;
    }

    @Override
    public String realmGet$hostname() {
        return this.hostname;
    }

    @Override
    public String realmGet$kind() {
        return this.kind;
    }

    @Override
    public String realmGet$lastUpdated() {
        return this.lastUpdated;
    }

    @Override
    public String realmGet$logoPicPath() {
        return this.logoPicPath;
    }

    @Override
    public LocalLogos realmGet$logos() {
        return this.logos;
    }

    @Override
    public LocalMembership realmGet$membership() {
        return this.membership;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$parent() {
        return this.parent;
    }

    @Override
    public String realmGet$parentKind() {
        return this.parentKind;
    }

    @Override
    public RealmList realmGet$permissions() {
        return this.permissions;
    }

    @Override
    public int realmGet$rev() {
        return this.rev;
    }

    @Override
    public RealmList realmGet$roomTemplates() {
        return this.roomTemplates;
    }

    @Override
    public boolean realmGet$ssoOnly() {
        return this.ssoOnly;
    }

    @Override
    public String realmGet$subdomain() {
        return this.subdomain;
    }

    @Override
    public String realmGet$updatedOn() {
        return this.updatedOn;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    /**
     * Unlike most public setters, no realmSet$ method checks for null, so a null passed here is
     * stored and can later be returned by the typed getters.
     */
    public void realmSet$account(String account) {
        this.account = account;
    }

    public void realmSet$activeSsoEndpoints(RealmList activeSsoEndpoints) {
        this.activeSsoEndpoints = activeSsoEndpoints;
    }

    public void realmSet$bckey(String bckey) {
        this.bckey = bckey;
    }

    public void realmSet$billing(String billing) {
        this.billing = billing;
    }

    public void realmSet$billingPackage(String billingPackage) {
        this.billingPackage = billingPackage;
    }

    public void realmSet$community(String community) {
        this.community = community;
    }

    public void realmSet$createdOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void realmSet$hostname(String hostname) {
        this.hostname = hostname;
    }

    public void realmSet$kind(String kind) {
        this.kind = kind;
    }

    public void realmSet$lastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void realmSet$logoPicPath(String logoPicPath) {
        this.logoPicPath = logoPicPath;
    }

    public void realmSet$logos(LocalLogos logos) {
        this.logos = logos;
    }

    public void realmSet$membership(LocalMembership membership) {
        this.membership = membership;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$parent(String parent) {
        this.parent = parent;
    }

    public void realmSet$parentKind(String parentKind) {
        this.parentKind = parentKind;
    }

    public void realmSet$permissions(RealmList permissions) {
        this.permissions = permissions;
    }

    public void realmSet$rev(int rev) {
        this.rev = rev;
    }

    public void realmSet$roomTemplates(RealmList roomTemplates) {
        this.roomTemplates = roomTemplates;
    }

    public void realmSet$ssoOnly(boolean ssoOnly) {
        this.ssoOnly = ssoOnly;
    }

    public void realmSet$subdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public void realmSet$updatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    /**
     * Most setters pass their argument to checkParameterIsNotNull before storing it. setLogos, setMembership,
     * setRev, setSsoOnly and setUpdatedOn store their value directly.
     */
    public final void setAccount(String account) {
        Intrinsics.checkParameterIsNotNull(account, "<set-?>");
        realmSet$account(account);
    }

    /**
     * On an unmanaged instance this keeps the list object it is given rather than a copy, so later
     * changes to that list show through getActiveSsoEndpoints().
     */
    public final void setActiveSsoEndpoints(RealmList<LocalActiveSsoEndpoint> activeSsoEndpoints) {
        Intrinsics.checkParameterIsNotNull(activeSsoEndpoints, "<set-?>");
        realmSet$activeSsoEndpoints(activeSsoEndpoints);
    }

    public final void setBckey(String bckey) {
        Intrinsics.checkParameterIsNotNull(bckey, "<set-?>");
        realmSet$bckey(bckey);
    }

    public final void setBilling(String billing) {
        Intrinsics.checkParameterIsNotNull(billing, "<set-?>");
        realmSet$billing(billing);
    }

    public final void setBillingPackage(String billingPackage) {
        Intrinsics.checkParameterIsNotNull(billingPackage, "<set-?>");
        realmSet$billingPackage(billingPackage);
    }

    public final void setCommunity(String community) {
        Intrinsics.checkParameterIsNotNull(community, "<set-?>");
        realmSet$community(community);
    }

    public final void setCreatedOn(String createdOn) {
        Intrinsics.checkParameterIsNotNull(createdOn, "<set-?>");
        realmSet$createdOn(createdOn);
    }

    public final void setHostname(String hostname) {
        Intrinsics.checkParameterIsNotNull(hostname, "<set-?>");
        realmSet$hostname(hostname);
    }

    public final void setKind(String kind) {
        Intrinsics.checkParameterIsNotNull(kind, "<set-?>");
        realmSet$kind(kind);
    }

    public final void setLastUpdated(String lastUpdated) {
        Intrinsics.checkParameterIsNotNull(lastUpdated, "<set-?>");
        realmSet$lastUpdated(lastUpdated);
    }

    public final void setLogoPicPath(String logoPicPath) {
        Intrinsics.checkParameterIsNotNull(logoPicPath, "<set-?>");
        realmSet$logoPicPath(logoPicPath);
    }

    /**
     * There is no Intrinsics.checkParameterIsNotNull call here, so a null is stored as given.
     */
    public final void setLogos(LocalLogos localLogos) {
        realmSet$logos(localLogos);
    }

    /**
     * Accepts null, which clears the membership reference; fromCommunity relies on this when the
     * Community has no membership.
     */
    public final void setMembership(LocalMembership localMembership) {
        realmSet$membership(localMembership);
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        realmSet$name(name);
    }

    public final void setParent(String parent) {
        Intrinsics.checkParameterIsNotNull(parent, "<set-?>");
        realmSet$parent(parent);
    }

    public final void setParentKind(String parentKind) {
        Intrinsics.checkParameterIsNotNull(parentKind, "<set-?>");
        realmSet$parentKind(parentKind);
    }

    public final void setPermissions(RealmList<String> permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "<set-?>");
        realmSet$permissions(permissions);
    }

    /**
     * An int cannot be null, so there is nothing to check; any value is stored, including
     * negatives such as the constructor's -1.
     */
    public final void setRev(int rev) {
        realmSet$rev(rev);
    }

    public final void setRoomTemplates(RealmList<String> roomTemplates) {
        Intrinsics.checkParameterIsNotNull(roomTemplates, "<set-?>");
        realmSet$roomTemplates(roomTemplates);
    }

    public final void setSsoOnly(boolean ssoOnly) {
        realmSet$ssoOnly(ssoOnly);
    }

    public final void setSubdomain(String subdomain) {
        Intrinsics.checkParameterIsNotNull(subdomain, "<set-?>");
        realmSet$subdomain(subdomain);
    }

    /**
     * Accepts null; because the constructor gives updatedOn no default, it stays null on an
     * instance that fromCommunity did not fill.
     */
    public final void setUpdatedOn(String updatedOn) {
        realmSet$updatedOn(updatedOn);
    }

    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        realmSet$url(url);
    }
}
