package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

/**
 * Round defaults to null, so this route may be created without arguments.
 */
@Serializable
data class InterviewNoteRoute(val round: String? = null)
