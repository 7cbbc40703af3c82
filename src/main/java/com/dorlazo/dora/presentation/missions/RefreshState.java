/*
 * Outcome states that MissionsViewModel.fetchMissions moves through during a missions fetch.
 */
package com.dorlazo.dora.presentation.missions;

public enum RefreshState {
    REFRESH_SUCCESS,
    REFRESHING,
    REFRESH_FAILED
}
