/*
 * Immutable poll question with optional choices and logos, ordering and parent.
 */
package com.dorlazo.dora.domain.entity

data class PollQuestion(
    val bckey: String,
    val question: String,
    val choices: List<String>?,
    val logos: Logos?,
    val mediaCategory: String,
    val order: Int,
    val parent: String
)
