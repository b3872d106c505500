package app.ui2

import com.fenlelix.onecareer.feature.grow.GapInputs

/** One skill of a short gap plan: [missing] while the user doesn't have it at all. */
data class GapStep(val termId: String, val name: String, val level: Int, val missing: Boolean)

class GapPlan(val steps: List<GapStep>)

private val importanceOrder = listOf("core", "important", "nice")

/**
 * A short gap plan: the skills the target roles ask for, the primary role's first and then by
 * importance (core, important, nice; unknown as important), each skill once, at most [limit].
 * [quick] keeps to the primary role (or the first one).
 */
internal fun buildGapPlan(inputs: GapInputs, quick: Boolean, limit: Int): GapPlan {
    val targets = inputs.targets.sortedByDescending { it.isPrimary }.let { if (quick) it.take(1) else it }
    val skills = targets.flatMap { target ->
        target.readiness?.skills.orEmpty()
            .sortedBy { skill -> importanceOrder.indexOf(skill.importance).takeIf { it >= 0 } ?: 1 }
    }
        .distinctBy { it.skillTermId }
        .take(limit)
    return GapPlan(skills.map { GapStep(it.skillTermId, it.skill, it.expectedLevel, it.status == "missing") })
}
