/*
 * Holds the form values collected across registration steps. Every text field starts empty,
 * birthdate starts null, and isComplete checks the required fields.
 */
package com.dorlazo.dora.presentation.registration;

import org.threeten.bp.Instant;

class RegistrationVO {
    var birthdate: Instant? = null

    var inviteCode: String = ""

    var community: String = ""

    var email: String = ""

    var pass: String = ""

    var firstName: String = ""

    var lastName: String = ""

    var phoneNumber: String = ""

    var gender: String = ""

    var country: String = ""

    var state: String = ""

    var city: String = ""

    var instagram: String = ""

    var snapchat: String = ""

    var facebook: String = ""

    var twitter: String = ""

    /**
     * Requires names, email, password, invite code, birthdate, gender, country, state and city.
     * Phone, community and social handles may stay blank, and isBlank treats whitespace-only text
     * as missing.
     */
    fun isComplete(): Boolean {
        with(this) {
            return !firstName.isBlank() && !lastName.isBlank() && !email.isBlank() &&
                !pass.isBlank() && !inviteCode.isBlank() && birthdate != null &&
                !gender.isBlank() && !country.isBlank() && !state.isBlank() &&
                !city.isBlank()
        }
    }
}
