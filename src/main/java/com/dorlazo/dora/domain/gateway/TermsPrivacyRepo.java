/*
 * Fetches terms and privacy text for an account key as String streams, and accepts membership
 * policies.
 */
package com.dorlazo.dora.domain.gateway;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import kotlin.Unit;

public interface TermsPrivacyRepo {

    Observable<String> fetchTerms(String accountKey);

    Observable<String> fetchPrivacy(String accountKey);

    /**
     * A Maybe of Unit: subscribers must handle completion with no item as well as one carrying no
     * data.
     */
    Maybe<Unit> acceptMembershipPolicies();
}
