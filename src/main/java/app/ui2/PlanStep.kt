package app.ui2

/**
 * Only closes, gainPoints, roles and alternative have defaults; every other field must be
 * supplied.
 */
data class PlanStep(
    val id: String,
    val kind: StepKind,
    val title: String,
    val why: String,
    val skills: List<String>,
    val level: Int,
    val hours: Double,
    val credits: Int,
    val free: Boolean,
    val href: String,
    val closes: List<String> = emptyList(),
    val gainPoints: Double = 0.0,
    val roles: List<String> = emptyList(),
    val alternative: Alternative? = null,
)
