/*
 * Reports whether a basic response's result equals exactly "success"; any other value, or null,
 * gives false.
 */
package com.dorlazo.dora.data.api.response;

import kotlin.jvm.internal.Intrinsics;

public final class BasicResponseKt {
    public static final boolean isSuccess(BasicResponse $this$isSuccess) {
        return Intrinsics.areEqual($this$isSuccess.getResult(), "success");
    }
}
