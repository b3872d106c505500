/*
 * Builds a time-boxed growth plan from skill gaps across target roles. It gathers every
 * non-matched readiness skill as a gap and turns each gap skill's action input into candidate
 * steps: declare, lessons, a weekly challenge and a paid exam. It adds shared-project steps for
 * skills that serve the same set of roles. It then repeatedly picks the step with the best
 * readiness gain per cost that still fits the hours budget, updating a shared strength map so that
 * later picks see earlier progress. Finally it totals hours and credits and recomputes weighted
 * readiness per role from that map.
 */
package app.career

import com.fenlelix.onecareer.feature.grow.GapActionInput
import com.fenlelix.onecareer.feature.grow.GapInputs

/** Builds a growth plan: candidate steps for each skill gap, picked greedily by gain per cost
 *  within an hours budget. */

object GrowPlanBuilder {

    val importanceWeights: Map<String, Double> = mapOf("core" to 3.0, "important" to 2.0, "nice" to 1.0)
    /**
     * Unknown importance labels fall back to the weight of "important", 2.0.
     */
    fun importanceWeight(importance: String) = importanceWeights[importance] ?: 2.0

    // Base strength of each kind of evidence.
    fun evidenceStrength(kind: String): Double = when (kind) {
        "self" -> 0.25
        "learning" -> 0.3
        "course" -> 0.6
        "practiced" -> 0.5
        "project" -> 0.7
        "certified" -> 0.9
        "assessed" -> 0.85
        "verified_external" -> 1.0
        else -> 0.0
    }

    /**
     * Rounds half up to one decimal, for example 3.25 becomes 32.5, then 33, then 3.3.
     */
    fun roundToTenth(n: Double) = Math.round(n * 10) / 10.0

    fun buildPlan(
        inputs: GapInputs, weeks: Int = 8, hoursPerWeekOverride: Double? = null,
        includeAll: Boolean = true, maxItems: Int = 8,
    ): GrowPlan {
        // The override wins, then the user's weekly hours, then 5.0; with the default 8 weeks and
        // 5.0 hours the budget is 40 hours.
        val hoursPerWeek = hoursPerWeekOverride ?: inputs.weeklyHours ?: 5.0
        val budget = weeks * hoursPerWeek

        // Weakest gaps across the targeted roles (readiness skills not yet demonstrated).
        data class Gap(
            val roleTermId: String, val roleTitle: String, val skillTermId: String, val skill: String,
            val importance: String, val expectedLevel: Int, val strength: Double, val weight: Double,
        )
        val gaps = ArrayList<Gap>()
        // Keeps each role's incoming coverage unchanged (null without readiness) and returns it as
        // roleCoveragePct.
        val byRole = LinkedHashMap<String, Double?>()
        for (target in inputs.targets) {
            byRole[target.roleTermId] = target.readiness?.coverage
            val skills = target.readiness?.skills ?: emptyList()
            /**
             * Sums weights over all of the role's skills, matched ones included. This is the
             * denominator that turns gains into readiness percentage points.
             */
            val wTotal = skills.fold(0.0) { acc, s -> acc + importanceWeight(s.importance) }
            /**
             * The 1.0 fallback avoids division by zero when a role has no skills; such a role
             * yields no gaps anyway.
             */
            val role = wTotal.takeIf { it > 0 } ?: 1.0
            for (s in skills) {
                // Any status other than "matched" counts as a gap, whatever its value.
                if (s.status != "matched") {
                    gaps += Gap(
                        target.roleTermId, target.name, s.skillTermId, s.skill, s.importance,
                        s.expectedLevel, s.strength, role,
                    )
                }
            }
        }
        // Tracks each role/skill strength as steps are picked. It is seeded with current
        // strengths, so the first round measures gains against real evidence.
        val invested = HashMap<String, Double>() // `role|skillId` -> current strength.
        for (g in gaps) invested["${g.roleTermId}|${g.skillTermId}"] = g.strength

        // Each gap skill → its concrete steps.
        val allSteps = ArrayList<ExamPhase>()
        for (sg in inputs.actions) {
            val gapsForSkill = gaps.filter { it.skillTermId == sg.skillTermId }
            // Actions for skills without any gap produce no single-skill steps.
            if (gapsForSkill.isEmpty()) continue
            // When several roles need the skill, steps aim at the highest expected level among
            // them.
            val expected = gapsForSkill.maxOf { it.expectedLevel }
            val skillRef = EntryDrawer(sg.skillTermId, sg.skill)
            val steps = ArrayList<ExamPhase>()

            // Declare it (self-reported evidence).
            if (!sg.hasSkill) steps += ExamPhase(
                "declare:${sg.skillTermId}", GridCellDrawer.DECLARE, "Add ${sg.skill} to your profile",
                "You can only build evidence for skills on your profile. Self-reported only until you practise or prove it.",
                listOf(skillRef), 1, 0.1, 0, true, "/dashboard/skills",
            )

            // Lessons at the highest level up to the expected one, else the first available.
            val tier = sg.lessons.filter { it.level <= expected }.maxByOrNull { it.level } ?: sg.lessons.firstOrNull()
            // With lessons but none at or below the expected level, the first tier is used. Its
            // hours are floored at 0.5.
            if (tier != null) steps += ExamPhase(
                "lessons:${sg.skillTermId}:${tier.level}", GridCellDrawer.LESSONS, "Lessons: ${sg.skill} · level ${tier.level}",
                "${tier.count} short lessons with quick checks. Counts as practised evidence.",
                listOf(skillRef), tier.level, maxOf(0.5, tier.minutes / 60.0), 0, true,
                "/dashboard/learn?term=${sg.skillTermId}&level=${tier.level}",
            ) else {
                // With no lesson tiers at all, a placeholder step is made at the expected level
                // capped at 2, costing 1.5 hours.
                val lvl = minOf(expected, 2)
                steps += ExamPhase(
                    "lessons:${sg.skillTermId}:$lvl", GridCellDrawer.LESSONS, "Lessons: ${sg.skill} · level $lvl",
                    "Lessons are prepared the first time you open them (5-minute lessons, quick checks).",
                    listOf(skillRef), lvl, 1.5, 0, true, "/dashboard/learn?term=${sg.skillTermId}&level=$lvl",
                )
            }

            // Weekly challenge, when the skill has at least 5 questions.
            if (sg.questions >= 5) steps += ExamPhase(
                "challenge:${sg.skillTermId}", GridCellDrawer.CHALLENGE, "Weekly challenge: ${sg.skill}",
                "Five questions at your level, scored. Practised evidence with a score.",
                listOf(skillRef), minOf(expected, 4), 0.5, 0, true, "/dashboard/skills",
            )

            // Certification exam (paid): needs at least 20 questions and a credit price.
            sg.examCredits?.let { credits ->
                if (sg.questions >= 20) steps += ExamPhase(
                    "exam:${sg.skillTermId}", GridCellDrawer.EXAM, "Certification exam: ${sg.skill}",
                    "Timed, proctored exam. A pass issues a verifiable certificate — the strongest evidence after external verification.",
                    listOf(skillRef), minOf(expected, 4), 3.0, credits, false,
                    "/dashboard/certify?term=${sg.skillTermId}",
                )
            }
            allSteps += steps
        }

        // The exam is the only step built with alwaysShown false, so includeAll = false drops just
        // exam steps from the pool.
        val shown = allSteps.filter { includeAll || it.alwaysShown }

        // Project steps (cross-role efficiency): one real project moves SEVERAL role gaps at once.
        // Group skills by the exact set of target roles they serve (cacheKey = sorted role ids).
        val projectSteps = ArrayList<ExamPhase>()
        val byServedRole = LinkedHashMap<String, MutableList<GapActionInput>>()
        for (sg in inputs.actions) {
            // Gaps of importance "nice" are ignored. Sorting makes the key independent of role
            // order.
            val roleIds = gaps.filter { it.skillTermId == sg.skillTermId && it.importance != "nice" }
                .map { it.roleTermId }.distinct().sorted()
            val cacheKey = roleIds.joinToString(",")
            // An empty key means the skill serves no role with a non-"nice" gap, so it joins no
            // project.
            if (cacheKey.isNotEmpty()) byServedRole.getOrPut(cacheKey) { mutableListOf() }.add(sg)
        }
        for ((cacheKey, sgs) in byServedRole) {
            if (sgs.size < 2) continue // a project needs at least two skills
            // A project covers at most the first three skills of the group, in action order.
            val served = sgs.take(3)
            projectSteps += ExamPhase(
                // Id keyed on the skills the project covers.
                id = "project:${served.joinToString("+") { it.skillTermId }}",
                kind = GridCellDrawer.PROJECT, title = "Build a small project using ${served.joinToString(", ") { it.skill }}",
                why = "One real project is evidence for ${served.size} skills at once${if (cacheKey.contains(",")) ", across several of your target roles" else ""}. Add it under Projects with these skills.",
                skills = served.map { EntryDrawer(it.skillTermId, it.skill) },
                level = 2, hours = 8.0, credits = 0, alwaysShown = true, href = "/dashboard/projects",
            )
        }

        // Greedy pick by gain per cost: efficiency = gain / (credits/10 + hours),
        // within budget = weeks × hoursPerWeek.
        val pool: List<ExamPhase> = shown + projectSteps
        val chosen = ArrayList<ExamPhase>()
        val chosenIds = HashSet<String>()
        var hoursUsed = 0.0
        var creditsSpent = 0
        // Each round re-scores every unpicked step against the updated strengths, so evidence
        // already covered by earlier picks adds less.
        while (chosen.size < maxItems) {
            var best: ExamPhase? = null
            var bestGain = 0.0
            var bestEff = 0.0
            var bestBumps: List<SkillGapClosure> = emptyList()
            for (step in pool) {
                if (step.id in chosenIds) continue
                val costH = step.hours
                // The small epsilon lets a step that fills the budget exactly still fit despite
                // floating-point error.
                if (hoursUsed + costH > budget + 1e-9) continue
                val bumps = ArrayList<SkillGapClosure>()
                var gain = 0.0
                for (skill in step.skills) {
                    for (g in gaps) {
                        if (g.skillTermId != skill.skillTermId) continue
                        val k = "${g.roleTermId}|${g.skillTermId}"
                        val current = invested[k] ?: g.strength
                        // Steps below the expected level give proportionally weaker evidence. The
                        // maxOf guard avoids dividing by zero.
                        val levelFactor = minOf(1.0, step.level.toDouble() / maxOf(1, g.expectedLevel))
                        // Projects are rated at a fixed level 2 against the expected level.
                        val projectFactor = minOf(1.0, 2.0 / maxOf(1, g.expectedLevel))
                        val s = when (step.kind) {
                            GridCellDrawer.DECLARE -> evidenceStrength("self") * levelFactor
                            GridCellDrawer.LESSONS, GridCellDrawer.CHALLENGE -> evidenceStrength("practiced") * levelFactor
                            GridCellDrawer.PROJECT -> evidenceStrength("project") * projectFactor
                            GridCellDrawer.EXAM -> evidenceStrength("certified") * levelFactor
                        }
                        // Evidence never lowers a strength; a weaker step gives no gain for that
                        // gap.
                        val eff = maxOf(current, s)
                        if (eff > current + 1e-9) {
                            // This equals the rise in the role's weighted readiness percentage,
                            // summed across roles. For example, a core gap (3.0) in a role with
                            // total weight 6 moving from 0.25 to a level-2 lesson at expected 3
                            // (0.5 × 2/3 ≈ 0.333) gains 0.0833 × 300 / 6 ≈ 4.17.
                            gain += (eff - current) * (importanceWeight(g.importance) * 100) / g.weight
                            bumps += SkillGapClosure(g.roleTitle, g.roleTermId, g.skill, roundToTenth(current * 100) / 100.0, roundToTenth(eff * 100) / 100.0, g.importance)
                        }
                    }
                }
                // Steps worth under half a readiness point are not worth scheduling.
                if (gain < 0.5) continue
                // Ten credits cost as much as one hour. The 4.17-gain lesson at 1.5 hours scores
                // 2.78, while an exam of 20 credits and 3 hours is divided by 5.
                val efficiency = gain / (step.credits / 10.0 + costH)
                // Strict comparison keeps the earlier pool step on ties, so shown steps beat
                // projects at equal efficiency.
                if (best == null || efficiency > bestEff) { best = step; bestGain = gain; bestEff = efficiency; bestBumps = bumps }
            }
            // Stops when no remaining step fits the budget or gains enough.
            val pick = best ?: break
            chosenIds += pick.id
            // Committing the rounded new strengths makes later rounds and the readiness totals
            // build on this pick.
            for (b in bestBumps) {
                val skillTermId = pick.skills.firstOrNull { it.skill == b.skill }?.skillTermId ?: ""
                invested["${b.roleTermId}|$skillTermId"] = b.toLevel
            }
            // Another single-skill step for the same skill with the opposite free/paid flag.
            val other = pool.firstOrNull {
                it.id != pick.id && it.skills.size == 1 && pick.skills.size == 1 &&
                    it.skills[0].skillTermId == pick.skills[0].skillTermId && it.alwaysShown != pick.alwaysShown
            }
            chosen += pick.copy(
                bumps = bestBumps,
                gain = roundToTenth(bestGain),
                roles = bestBumps.map { it.roleTitle }.distinct(),
                alternative = other?.let { StepAlternative(it.kind, it.title, it.hours, it.credits) },
            )
            hoursUsed += pick.hours
            creditsSpent += pick.credits
        }

        // Per-skill lesson hours come from the first lesson tier, floored at 0.5, else 1.5.
        val lessonsByTerm = inputs.actions.associate { it.skillTermId to (it.lessons.firstOrNull()?.let { t -> maxOf(0.5, t.minutes / 60.0) } ?: 1.5) }
        val gapSkills = gaps.filter { it.importance != "nice" }.map { it.skillTermId }
        // Counts a skill once per role that has it as a non-"nice" gap, as if each role were
        // studied separately.
        val needed = gapSkills.fold(0.0) { acc, a -> acc + (lessonsByTerm[a] ?: 1.5) }
        // Counting each skill once gives the real cost. For example, one 1.5-hour skill in two
        // roles needs 3.0 separately, 1.5 shared, so 1.5 is saved.
        val overlap = gapSkills.distinct().fold(0.0) { acc, a -> acc + (lessonsByTerm[a] ?: 1.5) }
        val readinessByRole = LinkedHashMap(inputs.targets.associate { t ->
            val skills = t.readiness?.skills ?: emptyList()
            t.roleTermId to if (skills.isEmpty()) null else {
                val wTotal = skills.fold(0.0) { acc, s -> acc + importanceWeight(s.importance) }
                // Uses the strengths after the plan's picks. Matched skills, never in the map,
                // keep their own strength, so this mirrors the gain formula above.
                val demonstrated = skills.fold(0.0) { acc, s -> acc + importanceWeight(s.importance) * (invested["${t.roleTermId}|${s.skillTermId}"] ?: s.strength) }
                kotlin.math.round(100 * demonstrated / wTotal).toInt()
            }
        })

        // Total hours are those actually picked and can be below the budget.
        return GrowPlan(
            steps = chosen,
            totalHours = roundToTenth(hoursUsed),
            totalCredits = creditsSpent,
            weeksUsed = weeks,
            hoursPerWeek = hoursPerWeek,
            separateHours = roundToTenth(needed),
            savedHours = roundToTenth(maxOf(0.0, needed - overlap)),
            roleCoveragePct = byRole,
            readinessByRole = readinessByRole,
        )
    }
}
