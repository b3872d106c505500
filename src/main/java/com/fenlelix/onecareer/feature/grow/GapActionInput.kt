package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One action row for the gap plan: a skill term with its lesson progress, question count,
 * exam credits and whether the skill is already held.
 */
@Serializable
data class GapActionInput(
    @SerialName("skill_term_id") val skillTermId: String,
    val skill: String = "",
    /** Optional slug; null when absent. */
    val slug: String? = null,
    val lessons: List<LessonLevel> = emptyList(),
    @SerialName("lessons_done") val lessonsDone: Int = 0,
    val questions: Int = 0,
    @SerialName("exam_credits") val examCredits: Int? = null,
    @SerialName("has_skill") val hasSkill: Boolean = false,
)
