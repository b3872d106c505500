/*
 * Serializable value holding a level number with count and minutes.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to their defaults: level 1, count and minutes 0.
 */
@Serializable
data class LessonLevel(
    val level: Int = 1,
    val count: Int = 0,
    val minutes: Int = 0,
)
