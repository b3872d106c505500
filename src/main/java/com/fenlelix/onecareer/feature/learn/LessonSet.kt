/*
 * Serializable holder of an optional skill, a level defaulting to 1, and its lessons, empty when
 * absent.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

@Serializable
data class LessonSet(
    val skill: String? = null,
    val level: Int = 1,
    val lessons: List<Lesson> = emptyList(),
)
