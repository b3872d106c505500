/*
 * Describes a single plan step with its skills, level, hours, credits, free flag and link, plus
 * read-only aliases for three of those fields.
 */
package app.ui2

/**
 * closes, gainPoints, roles and alternative are optional and default to empty or zero.
 */
data class PlanStep(
    val id: String,
    val kind: StepKind,
    val title: String,
    val why: String,
    val skills: List<StepSkill>,
    val level: Int,
    val hours: Double,
    val credits: Int,
    val free: Boolean,
    val href: String,
    val closes: List<SkillClosure> = emptyList(),
    val gainPoints: Double = 0.0,
    val roles: List<String> = emptyList(),
    val alternative: Alternative? = null,
) {
    /** [level], [credits] and [free] under the names GapPlanner reads them by. */
    val score: Int get() = level
    val gated: Int get() = credits
    val auto: Boolean get() = free
}
