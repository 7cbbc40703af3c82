/*
 * Wraps each RxJava stream kind (Maybe, Flowable, Observable, Single) and returns the same kind
 * with the same element type.
 */
package com.dorlazo.dora.domain;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ExecutionWrapper {

    <T> Maybe<T> wrap(Maybe<T> toWrap);

    <T> Flowable<T> wrap(Flowable<T> toWrap);

    <T> Observable<T> wrap(Observable<T> toWrap);

    <T> Single<T> wrap(Single<T> flowable);

}
