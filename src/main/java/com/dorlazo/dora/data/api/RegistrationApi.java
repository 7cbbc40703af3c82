/*
 * Retrofit endpoints for joining a community through an invite: checking the invite key and email,
 * activating the account with profile data, setting a profile or finishing an SMS signup by invite
 * key, verifying or resending email verification, and accepting membership policies. Every call
 * except setProfile returns Result<Object>, so callers read status and errors from the wrapped
 * response or failure rather than a typed body. setProfile alone is parsed into ErrorResponse.
 */
package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.ErrorResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RegistrationApi {
    @PUT("/api/v1/member/{bckey}/policy/accept")
    Observable<Result<Object>> acceptMembershipPolicies(
            @Path(value = "bckey") String bckey
    );

    /**
     * acceptPolicies is a boolean, which Retrofit writes as its toString value, true or false.
     * Unlike setProfile, every value here, including the invite key, travels in the form body.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/{bckey}/communityinvite/activate")
    Observable<Result<Object>> activateUser(
            @Path(value = "bckey") String bckey,
            @Field(value = "first_name") String first,
            @Field(value = "last_name") String last,
            @Field(value = "password") String password,
            @Field(value = "city") String city,
            @Field(value = "state") String state,
            @Field(value = "country") String country,
            @Field(value = "gender") String gender,
            @Field(value = "birthdate") String birthDate,
            @Field(value = "instagram") String instagram,
            @Field(value = "snapchat") String snapchat,
            @Field(value = "facebook") String facebook,
            @Field(value = "twitter") String twitter,
            @Field(value = "key") String uniqueKey,
            @Field(value = "accept_policies") boolean acceptPolicies,
            @Field(value = "remember_me") String remember_me,
            @Field(value = "remember_type") String remember_type
    );

    /**
     * accept_policies goes in the URL query string while the other values form the body. A null
     * field value is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/communityinvite/{inviteKey}/set_profile")
    Observable<ErrorResponse> setProfile(
            @Path(value = "inviteKey") String inviteKey,
            @Field(value = "first_name") String first,
            @Field(value = "last_name") String last,
            @Field(value = "password") String password,
            @Field(value = "city") String city,
            @Field(value = "state") String state,
            @Field(value = "country") String country,
            @Field(value = "gender") String gender,
            @Field(value = "birthdate") String birthDate,
            @Field(value = "instagram") String instagram,
            @Field(value = "snapchat") String snapchat,
            @Field(value = "facebook") String facebook,
            @Field(value = "twitter") String twitter,
            @Query(value = "accept_policies") String acceptPolicies
    );

    /**
     * Sends only the password, keyed by the invite rather than the community.
     */
    @FormUrlEncoded
    @POST("/api/v1/communityinvite/{inviteKey}/complete_activation")
    Observable<Result<Object>> completeSmsRegistration(
            @Path(value = "inviteKey") String inviteKey,
            @Field(value = "password") String password
    );

    /**
     * No form encoding and no parameters beyond the path, so this POST carries an empty body.
     */
    @POST("/api/v1/communityinvite/{bckey}/resend_verification_email")
    Observable<Result<Object>> resendVerification(
            @Path(value = "bckey") String bckey
    );

    /**
     * The invite key rides in the query string of a bodiless POST, while the community comes from
     * the path.
     */
    @POST("/api/v1/community/{bckey}/communityinvite/check")
    Observable<Result<Object>> checkInvite(
            @Path(value = "bckey") String bckey,
            @Query(value = "key") String uniqueKey
    );

    @FormUrlEncoded
    @POST("/api/v1/communityinvite/{inviteKey}/check_email")
    Observable<Result<Object>> checkEmail(
            @Path(value = "inviteKey") String inviteKey,
            @Field(value = "email") String email
    );

    /**
     * Unlike checkEmail, this is keyed by the community bckey rather than an invite key.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/{bckey}/communityinvite/verify_email")
    Observable<Result<Object>> verifyEmail(
            @Path(value = "bckey") String bckey,
            @Field(value = "verification_token") String verificationToken
    );
}
