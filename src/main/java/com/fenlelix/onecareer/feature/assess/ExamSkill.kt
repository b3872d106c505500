/*
 * Holds one skill decoded from JSON; an absent name becomes "Skill".
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data class ExamSkill(val id: String? = null, val name: String = "Skill", val category: String? = null)
