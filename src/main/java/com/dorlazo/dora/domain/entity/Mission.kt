/*
 * Holds one mission as read from JSON through Gson field names or rebuilt from a stored
 * LocalMission, and derives the text, typeface and color resource IDs the mission screens show.
 * The deadline badge, status text and colors all depend on hasEnded and yourCompletionStatus.
 * Time-based members read Instant.now() on every access, so the same object can give different
 * results later without any field changing. Prompt text comes from promptObjects when it has
 * entries and otherwise from the flat prompts list.
 */
package com.dorlazo.dora.domain.entity

import android.graphics.Typeface
import androidx.annotation.ColorRes
import com.dorlazo.dora.R
import com.dorlazo.dora.data.local.LocalMission
import com.dorlazo.dora.presentation.missions.items.BadgeModel
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * Every field is immutable except order, which is a var so a caller can reassign sort position
 * after the object is built.
 */
data class Mission(
    val bckey: String,
    val missionPlanId: String,
    val name: String,
    val description: String,
    val createdBy: String?,
    val wallName: String?,
    @SerializedName("group")
    val groupKey: String?,
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("room")
    val roomKey: String,
    val isOpen: Boolean,
    val yourStats: Stats,
    val compensation: String = "",
    val frontFacing: Boolean,
    val logos: Logos?,
    val owner: String?,
    @SerializedName("start_datetime")
    val startInstant: Instant?,
    @SerializedName("end_datetime")
    val endInstant: Instant?,
    @SerializedName("wall_id")
    val wallKey: String?,
    val suggestedTags: List<String>,
    val createdOn: Date,
    val prompts: List<String>?,
    @SerializedName("type")
    val missionType: String,
    @SerializedName("prohibited_content_types")
    val prohibitedTypes: List<String>?,
    val stats: Stats,
    var order: Int = 0,
    @SerializedName("sort_order_field")
    val sortOrderField: String?,
    @SerializedName("your_completion_status")
    val yourCompletionStatus: String,
    @SerializedName("prompt_objects")
    val promptObjects: List<PromptObject>?) {

    companion object {
        /**
         * Start and end are parsed with Instant.parse, which expects ISO-8601 text and throws if
         * the stored string is not in that form. A null missionPlanId becomes an empty string, and
         * order is always reset to 0.
         */
        fun fromLocal(l: LocalMission): Mission {
            val start = if (l.startInstant != null) Instant.parse(l.startInstant) else null
            val end = if (l.endInstant != null) Instant.parse(l.endInstant) else null
            val logos = if (l.logos != null) Logos.fromLocal(l.logos) else null
            return Mission(
                    bckey = l.bckey,
                    missionPlanId = l.missionPlanId ?: "",
                    name = l.name,
                    description = l.description,
                    createdBy = l.createdBy,
                    wallName = l.wallName,
                    groupKey = l.groupKey,
                    groupName = l.groupName,
                    roomKey = l.roomKey,
                    isOpen = l.isOpen,
                    yourStats = Stats.fromLocal(l.yourStats),
                    compensation = l.compensation,
                    frontFacing = l.frontFacing,
                    logos = logos,
                    owner = l.owner,
                    startInstant = start,
                    endInstant = end,
                    wallKey = l.wallKey,
                    suggestedTags = l.suggestedTags,
                    createdOn = l.createdOn,
                    prompts = l.prompts,
                    missionType = l.missionType,
                    prohibitedTypes = l.prohibitedTypes,
                    stats = Stats.fromLocal(l.stats),
                    order = 0,
                    sortOrderField = l.sortOrderField,
                    yourCompletionStatus = l.yourCompletionStatus,
                    promptObjects = PromptObject.fromLocal(l.promptObjects)
            )
        }
    }

    /**
     * textColor and backgroundColor are color resource IDs, not ARGB values, so they must be
     * resolved through a Context before drawing.
     */
    data class Deadline(val isBold: Boolean, val title: String,
                        @ColorRes val textColor: Int, @ColorRes val backgroundColor: Int)

    /**
     * The checks run in a fixed order: not yet started, then before or after the end, then no end
     * at all. With 30 hours left, toHours() is 30, which is not above 48, so the deadline is bold
     * with the due-soon text color. Because toHours() truncates, 48h59m also counts as 48 and is
     * bold.
     */
    fun buildDeadline(badgeItem: BadgeModel, dateFormatter: DateTimeFormatter): Deadline {

        val now = Instant.now()

        /**
         * The property is copied into a local so the null check and the later format call use the
         * same value.
         */
        val startInstant = startInstant
        if (startInstant != null && startInstant.isAfter(now)) {
            return Deadline(false, "Starts: ${dateFormatter.format(startInstant)}",
                    R.color.material_grey, R.color.badge_not_started_bg)
        }

        val endInstant = endInstant
        if (endInstant != null) {
            // If now equals endInstant exactly, isBefore is false and the mission is shown as
            // Closed.
            return if (now.isBefore(endInstant)) {
                val duration = Duration.between(now, endInstant)
                if (duration.toHours() > 48) Deadline(false, "Due ${dateFormatter.format(endInstant)}",
                        badgeItem.color, R.color.white_100)
                else Deadline(true, "Due ${dateFormatter.format(endInstant)}",
                        R.color.badge_due_soon_text, R.color.white_100)
            } else Deadline(false, "Closed", R.color.white_100, R.color.badge_close_bg)
        }

        return Deadline(false, "Ongoing", badgeItem.color, R.color.white_100)
    }

    /**
     * These strings are the values that missionType is compared against.
     */
    class Type {
        companion object {
            const val photo = "photo"
            const val poll = "poll"
            const val video = "video"
            const val legacy = "legacy"
            const val multiple = "multiple"
            const val reaction = "reaction"
        }
    }

    /**
     * These strings are the values of yourCompletionStatus.
     */
    class Status {
        companion object {
            const val submitted = "submitted"
            const val approved = "approved"
            const val rejected = "rejected"
            const val notSubmitted = "not_submitted"
        }
    }

    /**
     * The check against prohibitedTypes is case-sensitive, so only these exact spellings block a
     * content type.
     */
    class ContentType {
        companion object {
            const val IMAGE = "Image"
            const val VIDEO = "Video"
        }
    }

    /**
     * A null prohibitedTypes list means nothing is prohibited.
     */
    val allowImage: Boolean
        get() {
            if (prohibitedTypes != null) return !prohibitedTypes.contains(ContentType.IMAGE)
            return true
        }

    val allowVideo: Boolean
        get() {
            if (prohibitedTypes != null) return !prohibitedTypes.contains(ContentType.VIDEO)
            return true
        }

    /**
     * A null end means the mission never counts as ended. The exact end instant is not yet
     * "after", so it is not ended either.
     */
    val hasEnded: Boolean
        get() {
            val endDateTime = endInstant
            if (endDateTime != null) {
                return Instant.now().isAfter(endDateTime)
            }
            return false
        }

    /**
     * A null start gives false here, while buildDeadline treats a null start as already running.
     */
    val hasStarted: Boolean
        get() {
            val startDateTime = startInstant
            if (startDateTime != null) {
                return Instant.now().isAfter(startDateTime)
            }
            return false
        }

    /**
     * Any value other than not_submitted counts as submitted, including strings not listed in
     * Status.
     */
    val hasSubmitted: Boolean
        get() = (yourCompletionStatus != Status.notSubmitted)

    val statusTextStyle: Int
        get() {
            return when (yourCompletionStatus) {
                Status.rejected -> Typeface.BOLD
                else -> Typeface.NORMAL;
            }
        }

    /**
     * Closed takes precedence over submission state. For example, "approved" gives "Approved", and
     * not_submitted on an open mission gives null.
     */
    val status: String?
        get() {
            return when {
                hasEnded -> "Closed"
                hasSubmitted -> yourCompletionStatus.capitalize()
                else -> null
            }
        }

    /**
     * With one prompt "P" whose subs are [a, b], the result is "1. P\n\t • a\n\t • b\n\n", so only
     * the last sub adds a blank line. A prompt with null subs adds just its numbered line.
     */
    val promptObjectsString: String
        get() {
            when (promptObjects) {
                null -> return promptsString
                else -> {
                    if (promptObjects.isEmpty()) return promptsString
                    var text = ""
                    promptObjects.forEachIndexed { index, prompt ->
                        text += "${index + 1}. ${prompt.primary}\n"
                        prompt.subs?.let { list ->
                            list.forEachIndexed { subIndex, sub ->
                                text += "\t " + "\u2022 " + "$sub" + (if (subIndex == list.size - 1) "\n\n" else "\n")
                            }
                        }
                    }
                    return text
                }
            }
        }

    /**
     * For ["A", "B"] this gives "1. A\n2. B" with no trailing newline, and a null list gives "".
     */
    val promptsString: String
        get() {
            when (prompts) {
                null -> return ""
                else -> {
                    return prompts.withIndex().joinToString(separator = "\n") { (i, v) -> "${i + 1}. $v" }
                }
            }
        }

    /**
     * Once the mission has ended it is grey regardless of status. Among open missions, only
     * approved differs from white.
     */
    val statusColor: Int
        get() {
            if (hasEnded) return R.color.closed_grey

            return when (yourCompletionStatus) {
                Status.submitted -> android.R.color.white
                Status.approved -> R.color.approved_green
                Status.rejected -> android.R.color.white
                else -> android.R.color.white
            }
        }

    /**
     * This is the badge background for the detail view, and getStatusTextColor supplies the
     * matching text color. For example, an approved mission has a green badge with white text, and
     * an ended one has a grey badge with white text.
     */
    @ColorRes
    fun getStatusDetailBadgeColor(): Int {
        return if (hasEnded) R.color.closed_grey else {
            when (yourCompletionStatus) {
                Status.submitted -> R.color.submitted_grey
                Status.approved -> R.color.approved_green
                Status.rejected -> R.color.rejected_red
                else -> android.R.color.white
            }

        }
    }

    /**
     * Unknown statuses fall back to white, the same as ended missions.
     */
    @ColorRes
    fun getStatusTextColor(): Int {
        if (hasEnded) return android.R.color.white
        return when (yourCompletionStatus) {
            Status.submitted -> R.color.submitted_grey
            Status.approved -> android.R.color.white
            Status.rejected -> R.color.rejected_red
            else -> android.R.color.white
        }
    }
}
