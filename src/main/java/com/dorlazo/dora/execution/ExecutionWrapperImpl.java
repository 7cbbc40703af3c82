/*
 * Wraps RxJava streams of the four shown kinds (Flowable, Maybe, Observable, Single) so their
 * upstream work runs on one shared cached thread pool while results are delivered on the Android
 * main thread. Each overload applies the same subscribeOn/observeOn pair and returns the new
 * stream.
 */
package com.dorlazo.dora.execution;

import android.os.Looper;

import com.dorlazo.dora.domain.ExecutionWrapper;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutionWrapperImpl implements ExecutionWrapper {

  /**
   * A cached pool creates threads on demand and reuses idle ones. Every stream wrapped by this
   * instance shares it, and nothing here shuts it down.
   */
  private final ExecutorService threadPool = Executors.newCachedThreadPool();

  @Override
  public <T> Flowable<T> wrap(Flowable<T> flow) {
    // subscribeOn sets where subscription and upstream emission run, and observeOn hands each item
    // to the main looper, so subscribers can touch views. A new Scheduler around the same pool is
    // created on every call.
    Flowable<T> flowResult = flow.subscribeOn(Schedulers.from(threadPool))
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    // Throws IllegalStateException if the chain produced null; the message string only labels the
    // expression.
    Intrinsics.checkExpressionValueIsNotNull(flowResult,
        "flow.subscribeOn(Schedul…(Looper.getMainLooper()))");
    return flowResult;
  }

  @Override
  public <T> Maybe<T> wrap(Maybe<T> maybe) {
    Maybe<T> maybeResult = maybe.subscribeOn(Schedulers.from(threadPool))
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    Intrinsics.checkExpressionValueIsNotNull(maybeResult,
        "maybe.subscribeOn(Schedu…(Looper.getMainLooper()))");
    return maybeResult;

  }

  @Override
  public <T> Observable<T> wrap(Observable<T> obs) {
    Observable<T> observableResult = obs.subscribeOn(Schedulers.from(threadPool))
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    Intrinsics.checkExpressionValueIsNotNull(observableResult,
        "obs.subscribeOn(Schedule…(Looper.getMainLooper()))");
    return observableResult;

  }

  @Override
  public <T> Single<T> wrap(Single<T> single) {
    Single<T> singleResult = single.subscribeOn(Schedulers.from(threadPool))
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    Intrinsics.checkExpressionValueIsNotNull(singleResult,
        "single.subscribeOn(Sched…(Looper.getMainLooper()))");
    return singleResult;
  }

}
