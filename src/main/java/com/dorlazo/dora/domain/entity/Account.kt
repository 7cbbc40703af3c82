/*
 * Domain account made from LocalAccount by copying strongPassword, bckey, ssoOnly and name
 * unchanged.
 */
package com.dorlazo.dora.domain.entity

import com.dorlazo.dora.data.local.LocalAccount

data class Account(val strongPassword: Boolean, val bckey: String, val ssoOnly: Boolean, val name: String) {
    companion object {
        fun fromLocal(local: LocalAccount): Account {
            return Account(local.strongPassword, local.bckey, local.ssoOnly, local.name)
        }
    }
}
