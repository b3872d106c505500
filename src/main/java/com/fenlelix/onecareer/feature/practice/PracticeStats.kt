/*
 * Holds serializable practice totals that all default to zero; dueToday and streakDays read and
 * write the snake_case keys due_today and streak_days.
 */
package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PracticeStats(
    val practised: Int = 0,
    @SerialName("due_today") val dueToday: Int = 0,
    val mastered: Int = 0,
    @SerialName("streak_days") val streakDays: Int = 0,
)
