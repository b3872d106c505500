package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

/**
 * Round defaults to null, so this route may be created without arguments.
 */
@Serializable
data class InterviewNoteRoute(val round: String? = null) {
    /** The round, by the name the note screen reads it. */
    val roundId: String? get() = round
}
