/*
 * Serializable value holding an id with optional term and level.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

/**
 * Null defaults let term and level be omitted when decoding.
 */
@Serializable
data class LessonRoute(val id: String, val term: String? = null, val level: Int? = null)
