/*
 * Extends MutableLiveData so that each value it sets reaches observers once. setValue raises a
 * pending flag, and every observer is wrapped so it forwards a change only if it can take that
 * flag down.
 */
package com.dorlazo.dora.presentation.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

// Each value set is delivered to observers only once.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * The flag is atomic, so only one wrapped observer wins compareAndSet for a given setValue.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Sends null as a bare signal that carries no payload.
     */
    public final void call() {
        this.setValue(null);
    }

    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        super.observe(owner, (Observer)(new Observer<T>() {
            public final void onChanged(T t) {
                // With two observers, the first one to be called clears the flag and the second
                // receives nothing. A value replayed on resubscription is also dropped once it has
                // been consumed.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }

            }
        }));
    }

    public void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }
}
