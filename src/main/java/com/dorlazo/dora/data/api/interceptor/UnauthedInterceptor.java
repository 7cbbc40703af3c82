/*
 * Watches each response coming back through the chain and emits on a shared subject when the
 * server answers 401, so subscribers can react to a lost session. The response itself is returned
 * unchanged.
 */
package com.dorlazo.dora.data.api.interceptor;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UnauthedInterceptor implements Interceptor {
    private final PublishSubject<Unit> unauthedSubject;

    public UnauthedInterceptor(PublishSubject<Unit> unauthedSubject) {
        super();
        this.unauthedSubject = unauthedSubject;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only an exact 401 triggers the signal; 403 and other errors pass silently.
        if (response.code() == 401) {
            // signal that the session is no longer authorized
            unauthedSubject.onNext(Unit.INSTANCE);
        }
        return response;
    }
}
