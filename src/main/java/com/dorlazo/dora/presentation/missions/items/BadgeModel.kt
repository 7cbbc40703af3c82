/*
 * Turns a mission type string into a badge made of a color resource id and a string resource id;
 * callers use create instead of the constructor to get the matching pair.
 */
package com.dorlazo.dora.presentation.missions.items

import com.dorlazo.dora.R

/**
 * Data class that holds mission badge info.
 * Contains title and color.
 */
data class BadgeModel(val color: Int, val title: Int) {
    companion object {
        fun create(missionType: String): BadgeModel {
            // Each branch below must assign both values exactly once, or the vals are not
            // definitely assigned and the code will not compile.
            val color: Int
            val title: Int

            // Matching is exact and case-sensitive, so "Poll" falls through to the else branch.
            when (missionType) {
                "reaction" -> {
                    color = R.color.mission_watch
                    title = R.string.mission_type_watch
                }
                "multiple" -> {
                    color = R.color.mission_multiple
                    title = R.string.mission_type_multiple
                }
                "poll" -> {
                    color = R.color.mission_poll
                    title = R.string.mission_type_poll
                }
                "video" -> {
                    color = R.color.mission_video_response
                    title = R.string.mission_type_video_response
                }
                "photo" -> {
                    color = R.color.mission_photo_response
                    title = R.string.mission_type_photo
                }
                "legacy" -> {
                    color = R.color.mission_legacy
                    title = R.string.mission_type_legacy
                }
                else -> {
                    color = R.color.black_87
                    title = R.string.mission_type_unknown
                }
            }

            return BadgeModel(color, title)
        }
    }
}
