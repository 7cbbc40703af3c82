/*
 * Integer codes for upload kinds: IMAGE is 0, VIDEO is 1 and POLL is 2. They are grouped under an
 * empty companion object.
 */
package com.dorlazo.dora.domain.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UploadType {
    public static final Companion Companion = new Companion(null);

    /**
     * Declaration order differs from value order: POLL is declared before VIDEO but is 2, while
     * VIDEO is 1.
     */
    @SuppressWarnings("WeakerAccess") public static final int IMAGE = 0x00;
    @SuppressWarnings("WeakerAccess") public static final int POLL = 0x02;
    @SuppressWarnings("WeakerAccess") public static final int VIDEO = 0x01;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused marker and calls the private constructor; the static Companion field
         * passes null here.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
