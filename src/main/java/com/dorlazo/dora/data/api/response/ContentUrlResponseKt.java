package com.dorlazo.dora.data.api.response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Classifies content URL data by its category string using exact, case-sensitive matches on
 * "Image" or "Video"; any other category, including null, fails both checks.
 */
public final class ContentUrlResponseKt {
    public static final boolean isImage(ContentUrlData $this$isImage) {
        return Intrinsics.areEqual($this$isImage.getCategory(), "Image");
    }

    public static final boolean isVideo(ContentUrlData $this$isVideo) {
        return Intrinsics.areEqual($this$isVideo.getCategory(), "Video");
    }
}
