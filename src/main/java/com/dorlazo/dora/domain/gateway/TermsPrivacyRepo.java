package com.dorlazo.dora.domain.gateway;

import e.c.i_2;
import e.c.n;

import g.r;

/**
 * Both fetches need an account key, while acceptMembershipPolicies takes none.
 */
public interface TermsPrivacyRepo {

    n<String> fetchTerms(String accountKey);

    n<String> fetchPrivacy(String accountKey);

    i_2<r> acceptMembershipPolicies();
}
