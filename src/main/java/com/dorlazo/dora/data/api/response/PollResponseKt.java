package com.dorlazo.dora.data.api.response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports whether a poll response's result equals exactly "success"; any other value, or null,
 * gives false.
 */
public final class PollResponseKt {
    public static final boolean isSuccessful(PollResponse $this$isSuccessful) {
        return Intrinsics.areEqual($this$isSuccessful.getResult(), "success");
    }
}
