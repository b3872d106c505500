package com.fenlelix.onecareer.feature.skills

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation route for the Skills screen.
 *
 * [focus] is optional and defaults to null.
 */
@Serializable
data class SkillsRoute(val focus: String? = null)
