/*
 * Keeps the simple class name of UploadCaptureJob as a package-visible group id, fixed at class
 * load.
 */
package com.dorlazo.dora.data.job;

@SuppressWarnings("WeakerAccess")
public final class UploadCaptureJobKt {
    static final String groupId;

    static {
        String simpleName = UploadCaptureJob.class.getSimpleName();
        groupId = simpleName;
    }
}
