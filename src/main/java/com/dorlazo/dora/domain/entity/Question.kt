/*
 * Immutable question entry with primary text, optional sub text and completion flag.
 */
package com.dorlazo.dora.domain.entity

data class Question(
    val id: Int,
    val primary: String,
    val sub: String?,
    val isComplete: Boolean
)
