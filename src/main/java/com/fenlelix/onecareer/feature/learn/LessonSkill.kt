/*
 * Serializable record of a named skill and its level, with termId and onProfile stored under
 * snake_case keys.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to defaults: null termId, empty name, level 1, onProfile true.
 */
@Serializable
data class LessonSkill(
    @SerialName("term_id") val termId: String? = null,
    val name: String = "",
    val level: Int = 1,
    @SerialName("on_profile") val onProfile: Boolean = true,
)
