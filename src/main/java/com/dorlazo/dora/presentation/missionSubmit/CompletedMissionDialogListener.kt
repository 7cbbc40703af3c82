package com.dorlazo.dora.presentation.missionSubmit

/**
 * The host of CompletedMissionDialog: each call switches to one home tab.
 */
interface CompletedMissionDialogListener {
    fun onShowUploadsTab()

    fun onShowResponsesTab()

    fun onShowMissionsTab()
}
