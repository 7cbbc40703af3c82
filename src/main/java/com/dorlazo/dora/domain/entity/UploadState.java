/*
 * Integer codes for the states an upload can be in, with a nested companion object that holds no
 * members and is reached through the static Companion field.
 */
package com.dorlazo.dora.domain.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UploadState {
    public static final Companion Companion = new Companion(null);
    /**
     * Fields are listed alphabetically, not by value; the values run from READY at 0 to DELETED at
     * 8 with no gaps or repeats. Because they are plain ints, nothing in this class stops a
     * variable from holding a number outside 0 to 8.
     */
    @SuppressWarnings("WeakerAccess") public static final int DELETED = 0x08;
    @SuppressWarnings("WeakerAccess") public static final int DONE = 0x04;
    @SuppressWarnings("WeakerAccess") public static final int FAILED = 0x03;
    @SuppressWarnings("WeakerAccess") public static final int IN_PROGRESS = 0x02;
    @SuppressWarnings("WeakerAccess") public static final int INTERRUPTED = 0x06;
    @SuppressWarnings("WeakerAccess") public static final int PAUSED = 0x05;
    @SuppressWarnings("WeakerAccess") public static final int QUEUED = 0x01;
    @SuppressWarnings("WeakerAccess") public static final int QUEUED_WAITING = 0x07;
    @SuppressWarnings("WeakerAccess") public static final int READY = 0x00;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field is created through it by passing null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
