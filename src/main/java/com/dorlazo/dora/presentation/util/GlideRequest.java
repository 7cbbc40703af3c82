/*
 * A RequestBuilder subtype that GlideRequests returns from as and from both load overloads.
 */
package com.dorlazo.dora.presentation.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A request built by {@link GlideRequests}.
 *
 * @see GlideRequests
 * @see RequestBuilder
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private and only forwards, so instances come from
     * GlideRequests.as.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
