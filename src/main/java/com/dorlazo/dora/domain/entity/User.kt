/*
 * Defines the domain user model, which Gson can fill from JSON (with one field renamed by
 * annotation), and converts a locally stored LocalUser into it field by field.
 */
package com.dorlazo.dora.domain.entity

import com.dorlazo.dora.data.local.LocalUser
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only firstName, lastName, bckey, channelMobile, uuid and isDorlazoEmployee are non-nullable;
 * every other field may be null. The JSON key intercom_mobile_hash_android is read into
 * intercomHash.
 */
data class User(val bio: String?,
    val parentKind: String?,
    val lastUpdated: Date?,
    val updatedBy: String?,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val logos: Logos?,
    val isDorlazoEmployee: Boolean,
    val pushNotifications: List<String>?,
    val bckey: String,
    val channelMobile: String,
    val uuid: String,
    @SerializedName("intercom_mobile_hash_android") val intercomHash: String?,
    val birthdate: String?,
    val gender: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val instagram: String?,
    val snapchat: String?,
    val facebook: String?,
    val twitter: String?) {

    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor. Many
         * neighbouring fields are String, so a swap would still compile and quietly mix up values.
         * Logos is the only field converted rather than copied.
         */
        fun fromLocal(local: LocalUser): User {
            return User(
                local.bio,
                local.parentKind,
                local.lastUpdated,
                local.updatedBy,
                local.firstName,
                local.lastName,
                local.email,
                Logos.fromLocal(local.logos),
                local.isDorlazoEmployee,
                local.pushNotifications,
                local.bckey,
                local.channelMobile,
                local.uuid,
                local.intercomHash,
                local.birthdate,
                local.gender,
                local.city,
                local.state,
                local.country,
                local.instagram,
                local.snapchat,
                local.facebook,
                local.twitter
            )
        }
    }
}
