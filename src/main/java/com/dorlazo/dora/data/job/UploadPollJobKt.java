/*
 * Keeps the simple class name of UploadPollJob as a package-visible group id, fixed at class load.
 */
package com.dorlazo.dora.data.job;

@SuppressWarnings("WeakerAccess")
public final class UploadPollJobKt {
    static final String groupId;

    static {
        String simpleName = UploadPollJob.class.getSimpleName();
        groupId = simpleName;
    }
}
