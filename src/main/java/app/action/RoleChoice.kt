/*
 * Holds one onboarding role; lifeStage is null for the recruiter entry.
 */
package app.action

import app.ui.theme.Accent

data class RoleChoice(
    val key: String,
    val title: String,
    val sub: String,
    val lifeStage: String?,
    val tone: Accent,
)
