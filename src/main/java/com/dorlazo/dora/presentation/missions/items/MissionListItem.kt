/*
 * Wraps either a group of missions or a single mission as one list row; each create overload fills
 * only the fields its kind uses and leaves the rest null.
 */
package com.dorlazo.dora.presentation.missions.items

import com.dorlazo.dora.domain.entity.Mission

data class MissionListItem(
    val groupKey: String?,
    val logos: List<String>?,
    val colorTypes: List<Int>?,
    val missionNames: List<String>?,
    val groupName: String? = null,
    val mission: Mission?,
    val order: Int
) {
    /**
     * Set once at construction: a row is a group exactly when groupKey is non-null, so
     * single-mission rows must keep it null.
     */
    val isGroup: Boolean = groupKey != null

    companion object {
        fun create(groupKey: String, logos: List<String>, types: List<Int>,
                   missionNames: List<String>?, groupName: String?, order: Int): MissionListItem {
            return MissionListItem(groupKey, logos, types, missionNames, groupName, null, order)
        }

        fun create(mission: Mission): MissionListItem {
            return MissionListItem(null, null, null, null, null, mission, mission.order)
        }

        /**
         * Builds one single-mission row per mission in input order; an empty list gives an empty
         * result.
         */
        fun listOf(missions: List<Mission>): List<MissionListItem> {
            val listItems = ArrayList<MissionListItem>()
            missions.forEach {
                listItems.add(create(it))
            }
            return listItems
        }
    }
}
