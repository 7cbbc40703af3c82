/*
 * Retrofit endpoints for the user's record: logging out of an account, deleting the user, updating
 * profile fields or push-notification opt-outs, changing the logo picture by upload token, and
 * adding or removing a Firebase instance ID token. The profile update and the logo change return
 * LoginResponse. The push-notification update, the token calls and delete return UserResponse,
 * while logout returns Result<Object>.
 */
package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.LoginResponse;
import com.dorlazo.dora.data.api.response.UserResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {
    @POST("/api/v1/account/{accountBckey}/user/logout")
    Observable<Result<Object>> logout(@Path("accountBckey") String accountBckey);

    @DELETE("/api/v1/user/{bckey}")
    Observable<UserResponse> deleteUser(@Path("bckey") String bckey);

    /**
     * Overloaded with the push-notification update and told apart by parameter types. Each
     * argument is its own form field, and a null one is omitted from the body, so callers can send
     * only the fields they pass.
     */
    @FormUrlEncoded
    @PUT("api/v1/user/{bckey}")
    Observable<LoginResponse> updateUser(
            @Path("bckey") String bckey,
            @Field(value = "first_name") String firstName,
            @Field(value = "last_name") String lastName,
            @Field(value = "birthdate") String birthDate,
            @Field(value = "gender") String gender,
            @Field(value = "city") String city,
            @Field(value = "state") String state, 
            @Field(value = "country") String country,
            @Field(value = "instagram") String instagram,
            @Field(value = "snapchat") String snapchat,
            @Field(value = "facebook") String facebook,
            @Field(value = "twitter") String twitter
    );

    /**
     * Both parameters fill the same repeated field: each list element becomes its own
     * push_notifications[] entry and the string adds one more, while a null list or string adds
     * none. Example: list [a, b] with a null string sends
     * push_notifications[]=a&push_notifications[]=b.
     */
    @FormUrlEncoded
    @PUT("/api/v1/user/{bckey}")
    Observable<UserResponse> updateUser(
            @Path("bckey") String userBckey,
            @Field(value = "push_notifications[]") List<String> optedOutNotifications,
            @Field(value = "push_notifications[]") String noNotifications
    );

    /**
     * The picture is referenced only by upload_token; no image bytes travel in this request.
     */
    @FormUrlEncoded
    @POST("api/v1/user/{bckey}/upload_new_logo_pic")
    Observable<LoginResponse> changeLogoPic(@Path("bckey") String bckey, @Field("upload_token") String uploadToken);

    /**
     * Pairs with removeUserNotificationToken, which posts the same field name to the remove path.
     */
    @FormUrlEncoded
    @POST("api/v1/user/{bckey}/add_firebase_instance_id_token")
    Observable<UserResponse> updateUserNotificationToken(
            @Path("bckey") String userBckey,
            @Field(value = "firebase_instance_id_token") String firebaseInstanceIdToken
    );

    /**
     * This returns Single, while every other call in these interfaces returns Observable.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/{bckey}/remove_firebase_instance_id_token")
    Single<UserResponse> removeUserNotificationToken(
            @Path("bckey") String userBckey,
            @Field(value = "firebase_instance_id_token") String firebaseInstanceIdToken
    );
}
