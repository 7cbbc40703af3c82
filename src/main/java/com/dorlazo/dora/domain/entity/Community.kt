/*
 * Domain model of a community, built from the local storage type LocalCommunity. fromLocal copies
 * each scalar field across by name and hands the nested SSO endpoint list, logos and membership to
 * their own fromLocal converters. The domain layer therefore receives those nested values as
 * domain types rather than local ones.
 */
package com.dorlazo.dora.domain.entity

import com.dorlazo.dora.data.local.LocalCommunity

data class Community(
    val parentKind: String,
    val lastUpdated: String,
    val logoPicPath: String,
    val community: String,
    val createdOn: String,
    val billingPackage: String?,
    val activeSsoEndpoints: List<ActiveSsoEndpoint>,
    val billing: String,
    val hostname: String,
    val rev: Int,
    val roomTemplates: List<String>,
    val subdomain: String,
    val parent: String,
    val account: String,
    val ssoOnly: Boolean,
    val permissions: List<String>,
    val logos: Logos,
    val kind: String,
    val name: String,
    val bckey: String,
    val url: String,
    val updatedOn: String?,
    val membership: Membership?,
) {

    companion object {

        /**
         * Maps the fields one to one. activeSsoEndpoints is converted element by element, so an
         * empty local list gives an empty list. Logos.fromLocal accepts a null input and still
         * returns a Logos, so the non-null logos field is always filled.
         */
        fun fromLocal(l: LocalCommunity): Community {
            return Community(
                parentKind = l.parentKind,
                lastUpdated = l.lastUpdated,
                logoPicPath = l.logoPicPath,
                community = l.community,
                createdOn = l.createdOn,
                billingPackage = l.billingPackage,
                activeSsoEndpoints = l.activeSsoEndpoints.map { ActiveSsoEndpoint.fromLocal(local = it) },
                billing = l.billing,
                hostname = l.hostname,
                rev = l.rev,
                roomTemplates = l.roomTemplates,
                subdomain = l.subdomain,
                parent = l.parent,
                account = l.account,
                ssoOnly = l.ssoOnly,
                permissions = l.permissions,
                logos = Logos.fromLocal(logos = l.logos),
                kind = l.kind,
                name = l.name,
                bckey = l.bckey,
                url = l.url,
                updatedOn = l.updatedOn,
                membership = Membership.fromLocal(membership = l.membership)
            )
        }

    }

}
