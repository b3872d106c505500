/*
 * Holds a career profile decoded from or encoded to JSON, with snake_case key names for the
 * multiword fields.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes: nullable fields become
 * null, counts 0, and lists empty.
 */
@Serializable
data class GuideContext(
    val age: Int? = null,
    @SerialName("age_precision") val agePrecision: String? = null,
    val stage: String? = null,
    @SerialName("life_stage") val lifeStage: String? = null,
    @SerialName("current_role") val currentRole: GuideRole? = null,
    @SerialName("years_experience") val yearsExperience: Double = 0.0,
    val level: String? = null,
    val skills: GuideSkills = GuideSkills(),
    val targets: List<GuideTarget> = emptyList(),
    val gaps: List<String> = emptyList(),
    val goal: GuideGoal? = null,
    val certificates: List<String> = emptyList(),
    @SerialName("open_applications") val openApplications: Int = 0,
    val resumes: Int = 0,
    val projects: Int = 0,
)
