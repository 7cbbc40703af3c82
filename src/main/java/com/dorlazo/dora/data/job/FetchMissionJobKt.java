/*
 * Holds the simple class name of FetchMissionJob as a group id, computed once at class load.
 */
package com.dorlazo.dora.data.job;

@SuppressWarnings("WeakerAccess")
public final class FetchMissionJobKt {

    private static final String groupId;

    static {
        String simpleName = FetchMissionJob.class.getSimpleName();
        groupId = simpleName;
    }
}
