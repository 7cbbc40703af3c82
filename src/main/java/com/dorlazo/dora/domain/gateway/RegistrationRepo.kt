/*
 * Declares the registration gateway: invite, email and verification checks each emit an
 * InviteCheckResult telling the caller which step comes next. Activation and SMS registration
 * instead emit the resulting User, or a String from activateSms.
 */
package com.dorlazo.dora.domain.gateway

import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.presentation.registration.RegistrationVO
import com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO

import io.reactivex.Observable

interface RegistrationRepo {
    fun getAccount(): Account?

    fun checkInvite(email: String, inviteToken: String): Observable<InviteCheckResult>

    fun checkEmail(email: String, inviteToken: String): Observable<InviteCheckResult>

    fun verifyEmail(token: String): Observable<InviteCheckResult>

    fun resendVerification(email: String): Observable<InviteCheckResult>

    fun activateUser(user: RegistrationVO): Observable<User>

    fun activateSms(token: String, profileVO: SetProfileVO): Observable<String>

    fun completeSmsRegistration(code: String, verificationId: String, number: String): Observable<User>

    /**
     * Pairs the community invite with the NextStep the caller should route to, so all four check
     * methods answer through this one shape.
     */
    data class InviteCheckResult(val next: NextStep, val invite: CheckInviteResponse.CommunityInvite) {
        enum class NextStep {
            LOGIN,
            REGISTER,
            EXPIRED,
            ALREADY_ACTIVATED,
            INVALID,
            SMS_ALREADY_EXISTING,
        }
    }

    class ValidationExcpetion(msg: String) : Exception(msg)
}
