/*
 * Password reset in two calls: one takes an email, the other takes a code and a new password. Each
 * emits its result wrapped in a Resource.
 */
package com.dorlazo.dora.domain.gateway;

import com.dorlazo.dora.data.api.response.BasicResponse;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.User;

import io.reactivex.Observable;

public interface PasswordResetRepo {

    Observable<Resource<BasicResponse>> startResetPassword(String email);

    Observable<Resource<User>> finishPasswordReset(String code, String newPassword);
}
