/*
 * Domain membership built from its stored local form; it reports whether the user must still
 * accept a policy.
 */
package com.dorlazo.dora.domain.entity

import com.dorlazo.dora.data.local.LocalMembership

data class Membership(
    val bckey: String,
    val policyAcceptRequired: String?
) {
    /**
     * True only when policyAcceptRequired is exactly "new" or "reaccept"; null or any other value
     * gives false.
     */
    var needsAcceptance: Boolean = false
        get() = policyAcceptRequired != null &&
            (policyAcceptRequired == "new" || policyAcceptRequired == "reaccept")

    companion object {
        fun fromLocal(membership: LocalMembership?): Membership? =
            membership?.let { Membership(it.bckey.orEmpty(), it.policyAcceptRequired) }
    }
}
