package com.dorlazo.dora.presentation.missions.items

import com.dorlazo.dora.presentation.missions.MissionsAdapter
import com.dorlazo.dora.presentation.missions.MissionsHomeAdapter
import com.dorlazo.dora.presentation.missions.MissionsItemHolder

import java.lang.ref.WeakReference

/**
 * Data class used to populate mission groups. Contains
 * a layout id, a MissionsAdapter, and a listener for closing the mission group.
 */
data class MissionHomeItem (
    val layout: Int,
    val missionsAdapter: MissionsAdapter,
    var closeListener: WeakReference<MissionsHomeAdapter.CloseMissionGroupListener>? = null,
    val groupName: String?= null,
    var positionListener: WeakReference<MissionsItemHolder.MissionPositionListener>? = null,
    var lastKnownPosition: Int? = null
)
