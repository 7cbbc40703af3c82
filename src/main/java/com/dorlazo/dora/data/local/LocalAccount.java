/*
 * Persists an Account in Realm as four fields, each read and written through a realmGet$/realmSet$
 * pair that the public getters and setters call, so a Realm-managed proxy subclass can override
 * the pair to work against the database instead of the plain fields. Companion.fromAccount builds
 * a new, not yet stored copy from a domain Account. The constructor fills in the string defaults
 * before any of that copying runs.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalAccountRealmProxyInterface;

/**
 * Realm version of Account. See Account for docs
 *
 */
@SuppressWarnings("WeakerAccess")
public class LocalAccount extends RealmObject implements com_dorlazo_dora_data_local_LocalAccountRealmProxyInterface {

    /**
     * Static entry point for fromAccount; it is built through the DefaultConstructorMarker
     * overload with null, which only delegates to the private constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Primary key: two stored accounts cannot share a bckey, and because the constructor sets it
     * to an empty string, an account saved without a key still has a non-null one.
     */
    @PrimaryKey
    private String bckey;
    public final String getBckey() { return realmGet$bckey(); }
    public final void setBckey(String bckey) { realmSet$bckey(bckey); }

    private boolean strongPassword;
    public final boolean getStrongPassword() { return realmGet$strongPassword(); }
    public final void setStrongPassword(boolean strongPassword) { realmSet$strongPassword(strongPassword); }

    private boolean ssoOnly;
    public final boolean getSsoOnly(){ return realmGet$ssoOnly(); }
    public final void setSsoOnly(boolean ssoOnly) { realmSet$ssoOnly(ssoOnly); }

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
         * Throws if account is null, then copies bckey, strongPassword, ssoOnly and name into a
         * new object that is not yet stored; saving it is left to the caller.
         */
        public final LocalAccount fromAccount(Account account) {
            Intrinsics.checkParameterIsNotNull(account, "account");
            LocalAccount localAccount = new LocalAccount();
            localAccount.setBckey(account.getBckey());
            localAccount.setStrongPassword(account.getStrongPassword());
            localAccount.setSsoOnly(account.getSsoOnly());
            localAccount.setName(account.getName());

            return localAccount;
        }
    }

    public LocalAccount() {
        // managed proxies need their realm context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both strings start empty, so an object that is never filled in returns empty text rather
        // than null; the booleans already default to false.
        this.realmSet$bckey("");
        this.realmSet$name("");
    }

    public String realmGet$bckey() {
        return bckey;
    }

    public void realmSet$bckey(String value) {
        this.bckey = value;
    }

    public boolean realmGet$strongPassword() {
        return strongPassword;
    }

    public void realmSet$strongPassword(boolean value) {
        this.strongPassword = value;
    }

    public boolean realmGet$ssoOnly() {
        return ssoOnly;
    }

    public void realmSet$ssoOnly(boolean value) {
        this.ssoOnly = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }
}
