/*
 * Realm object holding two strings copied from a domain Membership. fromMembership maps a null
 * Membership to null instead of throwing, which LocalCommunity.fromCommunity relies on. Otherwise
 * it copies both values through setters that accept null.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Membership;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalMembershipRealmProxyInterface;

public class LocalMembership extends RealmObject implements com_dorlazo_dora_data_local_LocalMembershipRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private String bckey;
    private String policyAcceptRequired;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null argument gives null rather than an empty LocalMembership, so callers must handle
         * a null result.
         */
        public final LocalMembership fromMembership(Membership membership) {
            if (membership == null) {
                return null;
            }
            LocalMembership localMembership = new LocalMembership();
            localMembership.setBckey(membership.getBckey());
            localMembership.setPolicyAcceptRequired(membership.getPolicyAcceptRequired());
            return localMembership;
        }
    }

    /**
     * Neither field gets a default, so both are null on a new instance until set.
     */
    public LocalMembership() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getBckey() {
        return realmGet$bckey();
    }

    public final String getPolicyAcceptRequired() {
        return realmGet$policyAcceptRequired();
    }

    @Override
    public String realmGet$bckey() {
        return this.bckey;
    }

    @Override
    public String realmGet$policyAcceptRequired() {
        return this.policyAcceptRequired;
    }

    public void realmSet$bckey(String bckey) {
        this.bckey = bckey;
    }

    public void realmSet$policyAcceptRequired(String policyAcceptRequired) {
        this.policyAcceptRequired = policyAcceptRequired;
    }

    /**
     * No null check here, so a null bckey from the Membership is copied through unchanged.
     */
    public final void setBckey(String bckey) {
        realmSet$bckey(bckey);
    }

    public final void setPolicyAcceptRequired(String policyAcceptRequired) {
        realmSet$policyAcceptRequired(policyAcceptRequired);
    }
}
