package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Membership;

import g.x.d.g_2;

import io.realm.f0;
import io.realm.internal.o;
import io.realm.s0;

/**
 * Neither field has a default, so both stay null until set. The setters store null unchanged.
 */
public class LocalMembership extends f0 implements s0 {
    public static final Companion Companion = new Companion(null);
    private String bckey;
    private String policyAcceptRequired;

    public static final class Companion {
        private Companion() {
        }

        /**
         * This is only called with null to build the single Companion, and the argument is never
         * read.
         */
        public Companion(g_2 marker) {
            this();
        }

        /**
         * A null input gives a null output, so callers must handle a missing membership. The
         * fields are copied as they are, including nulls.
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

    public LocalMembership() {
        // Only instances that also implement o make this call. A plain LocalMembership skips it.
        if (this instanceof o) {
            ((o) this).b();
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

    public final void setBckey(String bckey) {
        realmSet$bckey(bckey);
    }

    public final void setPolicyAcceptRequired(String policyAcceptRequired) {
        realmSet$policyAcceptRequired(policyAcceptRequired);
    }
}
