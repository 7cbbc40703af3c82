/*
 * Domain prompt with primary text and optional sub-prompts, mapped from local records and rendered
 * as a numbered list.
 */
package com.dorlazo.dora.domain.entity

import com.dorlazo.dora.data.local.LocalPromptObject

data class PromptObject(
    val primary: String,
    val subs: List<String>?
) {
    val subPromptsString: String
        get() {
            // Null subs yields an empty string; for example, subs [a, b] renders "1. a" and "2. b"
            // on separate lines.
            val subs = this.subs ?: return ""
            return subs.withIndex().joinToString("\n") { (idx, value) -> "${idx + 1}. $value" }
        }

    companion object {
        fun fromLocal(list: List<LocalPromptObject>?): List<PromptObject> {
            // A null input list maps to an empty list.
            return (list ?: emptyList()).map { PromptObject(it.primary, it.subs.map { sub -> sub }) }
        }
    }
}
