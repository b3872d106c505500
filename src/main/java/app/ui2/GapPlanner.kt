/*
 * Builds a study plan that closes skill gaps for a user's target roles within a weekly hour
 * budget. Unmet skills from every target role are flattened into one list. Candidate steps are
 * made per skill: declare, lessons, challenge and exam, plus multi-skill projects. A greedy loop
 * then picks steps by weighted gain per hour, and updates a shared per "role|skill" strength map
 * as it goes, so later picks only count the remaining gap. From that map it works out coverage per
 * role after the plan, with hour estimates and the saving from skills that several roles share.
 */
package app.ui2

import com.fenlelix.onecareer.feature.grow.GapActionInput
import com.fenlelix.onecareer.feature.grow.GapInputs

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// ════════════════════════════════════════════════════════════
//  GAP PLANNER

object GapPlanner {

    private val importanceWeights = mapOf("core" to 3.0, "important" to 2.0, "nice" to 1.0)

    /**
     * Unknown importance labels get 2.0, the same weight as "important".
     */
    fun importanceWeight(importance: String): Double = importanceWeights[importance] ?: 2.0

    /**
     * Maps an evidence kind to a strength on a 0–1 scale; any unlisted kind gives 0.0.
     */
    fun evidenceStrength(kind: String): Double = when (kind) {
        "verified_external" -> 1.0
        "certified"         -> 0.9
        "assessed"          -> 100.0 * 0.85 / 100 // 0.85
        "project"           -> 0.7
        "course"            -> 0.6
        "practiced"         -> 0.5
        "self"              -> 0.25
        "learning"          -> 0.3
        else                -> 0.0
    }
    fun buildPlan(
        inputs: GapInputs, weeks: Int = 8, weeklyHours: Double? = null,
        includeExams: Boolean = true, maxPerArea: Int = 8,
    ): GapPlanResult {
        // The argument wins over the inputs' weekly hours, and 5.0 is used when both are null;
        // e.g. 8 weeks at 5 hours gives a budget of 40.
        val hours = weeklyHours ?: inputs.weeklyHours ?: 5.0
        val budget = weeks * hours

        // Flatten unmet skills across all target roles
        val unmet = mutableListOf<UnmetPair>()
        // Keeps the targets' order, and holds null for a role with no readiness data.
        val coverageBefore = LinkedHashMap<String, Int?>()
        for (t in inputs.targets) {
            val r = t.readiness
            coverageBefore[t.roleTermId] = r?.coverage
            val skills = t.readiness?.skills ?: emptyList()
            // Sums weights over all of the role's skills, matched ones included, so it is the
            // denominator of that role's coverage; 1.0 guards against an empty list.
            val weightSum = skills.sumOf { importanceWeight(it.importance) }
                .takeIf { it > 0 } ?: 1.0
            for (s in skills) {
                if (s.status == "matched") continue
                unmet.add(
                    UnmetPair(
                        t.roleTermId, t.name, s.skillTermId, s.skill,
                        s.importance, s.expectedLevel, s.strength, weightSum,
                    )
                )
            }
        }

        // Current strength per "role|skill", updated as steps are chosen
        val currentByKey = HashMap<String, Double>()
        // If a role lists the same skill twice, the later pair's strength wins.
        for (u in unmet) {
            currentByKey["${u.roleId}|${u.skillTermId}"] = u.current
        }

        // Candidate steps
        val actions = inputs.actions.map { a ->
            val levels = unmet.filter { it.skillTermId == a.skillTermId }
                .map { it.expected }
            // The step level aims at the highest expected level any role needs for this skill;
            // with no unmet pair the action yields no steps.
            val target = levels.maxOrNull() ?: return@map emptyList()
            val steps = mutableListOf<PlanStep>()
            val skillRef = StepSkill(a.skillTermId, a.skill)

            if (!a.hasSkill) {
                steps.add(
                    PlanStep(
                        "declare:${a.skillTermId}",
                        StepKind.DECLARE,
                        "Add ${a.skill} to your profile",
                        "You can only build evidence for skills on your profile. " +
                                "Self-reported only until you practise or prove it.",
                        listOf(skillRef),
                        1, 0.1, 0, true,
                        "/dashboard/skills",
                    )
                )
            }
            // Takes the highest lesson level not above the target, else the last listed lesson.
            val lesson = a.lessons.filter { it.level <= target }.maxByOrNull { it.level }
                ?: a.lessons.lastOrNull()
            if (lesson != null) {
                // Minutes become hours with a 0.5 floor: 45 minutes gives 0.75, and 20 minutes
                // gives 0.5.
                val cost = max(0.5, lesson.minutes / 60.0)
                steps.add(
                    PlanStep(
                        "lessons:${a.skillTermId}:${lesson.level}",
                        StepKind.LESSONS,
                        "Lessons: ${a.skill} · level ${lesson.level}",
                        "${lesson.count} short lessons with quick checks. " +
                                "Counts as practised evidence.",
                        listOf(skillRef),
                        lesson.level, cost, 0, true,
                        "/dashboard/learn?term=${a.skillTermId}&level=${lesson.level}",
                    )
                )
            } else {
                // No lessons listed — estimate the lesson level from the expected level
                val estLevel = minOf(target, 2)
                // Without lesson data the cost is a flat 1.5 hours.
                steps.add(
                    PlanStep(
                        "lessons:${a.skillTermId}:$estLevel",
                        StepKind.LESSONS,
                        "Lessons: ${a.skill} · level $estLevel",
                        "Lessons are prepared the first time you open them " +
                                "(5-minute lessons, quick checks).",
                        listOf(skillRef),
                        estLevel, 1.5, 0, true,
                        "/dashboard/learn?term=${a.skillTermId}&level=$estLevel",
                    )
                )
            }
            // A challenge needs at least 5 questions; its level is capped at 4.
            if (a.questions >= 5) {
                steps.add(
                    PlanStep(
                        "challenge:${a.skillTermId}",
                        StepKind.CHALLENGE,
                        "Weekly challenge: ${a.skill}",
                        "Five questions at your level, scored. " +
                                "Practised evidence with a score.",
                        listOf(skillRef),
                        min(target, 4), 0.5, 0, true,
                        "/dashboard/skills",
                    )
                )
            }
            // Only exam steps are created with auto false, so they are the only steps dropped when
            // exams are excluded.
            if (a.questions >= 20 && a.examCredits != null) {
                steps.add(
                    PlanStep(
                        "exam:${a.skillTermId}",
                        StepKind.EXAM,
                        "Certification exam: ${a.skill}",
                        "Timed, proctored exam. A pass issues a verifiable " +
                                "certificate — the strongest evidence after external verification.",
                        listOf(skillRef),
                        min(target, 4), 3.0, a.examCredits, false,
                        "/dashboard/skills/exam",
                    )
                )
            }
            steps
        }.flatten()

        // Without exams, only steps that are auto stay
        val allowed = actions.filter { includeExams || it.auto }

        // Project steps: group actions whose non-"nice" gaps hit the same set of roles
        val projectSteps = ArrayList<PlanStep>()
        // Insertion order keeps project ids and their order stable across runs with the same
        // inputs.
        val groups = LinkedHashMap<String, MutableList<GapActionInput>>()
        for (a in inputs.actions) {
            val roles = unmet.filter { it.skillTermId == a.skillTermId && it.importance != "nice" }
                .map { it.roleId }
            // The key is the sorted set of roles with a non-"nice" gap in this skill; an empty key
            // means nothing to group on.
            val key = roles.distinct().sorted().joinToString(",")
            if (key.isNotEmpty()) {
                groups.getOrPut(key) { ArrayList() }.add(a)
            }
        }
        for ((key, group) in groups) {
            if (group.size < 2) continue
            // At most three skills go into one project, taken in action order.
            val picked = group.take(3)
            // A comma in the key means the group spans more than one role.
            val across = if (key.contains(',')) ", across several of your target roles" else ""
            projectSteps.add(
                PlanStep(
                    "project:" + picked.joinToString("+") { it.skillTermId },
                    StepKind.PROJECT,
                    "Build a small project using " + picked.joinToString(", ") { it.skill },
                    "One real project is evidence for ${picked.size} skills at once" + across +
                            ". Add it under Projects with these skills.",
                    picked.map { StepSkill(it.skillTermId, it.skill) },
                    2, 8.0, 0, true,
                    "/dashboard/projects",
                )
            )
        }
        // Projects come last, so a tie on ratio keeps the earlier single-skill step, because the
        // comparison below is strict.
        val candidates = allowed + projectSteps

        // Optimise: greedily pick the step with the best gain per hour within the budget
        val chosen = ArrayList<PlanStep>()
        val used = HashSet<String>()
        var totalCredits = 0
        var spent = 0.0
        // Each pass rescans every unused candidate against the remaining budget and current
        // strengths; the loop ends at maxPerArea steps or when nothing qualifies.
        while (chosen.size < maxPerArea) {
            var best: PlanStep? = null
            var bestLifts: List<SkillLift> = emptyList()
            var bestRatio = 0.0
            var bestGain = 0.0
            for (step in candidates) {
                if (used.contains(step.id)) continue
                val cost = step.hours
                // The 1e-9 slack stops rounding in the summed hours from rejecting a step that
                // exactly fills the budget.
                if (spent + cost > budget + 1e-9) continue
                val lifts = ArrayList<SkillLift>()
                var gain = 0.0
                for (ref in step.skills) {
                    for (u in unmet.filter { it.skillTermId == ref.skillTermId }) {
                        val current = currentByKey["${u.roleId}|${u.skillTermId}"] ?: u.current
                        // The level factor scales by how close the step's level is to the expected
                        // one; lessons at level 2 for expected 4 give 0.5, so practised evidence
                        // reaches 0.5 × 0.5 = 0.25.
                        var levelFactor = min(1.0, step.score.toDouble() / max(1, u.expected))
                        val strength = when (step.kind) {
                            StepKind.DECLARE -> evidenceStrength("self")
                            StepKind.LESSONS, StepKind.CHALLENGE -> evidenceStrength("practiced")
                            StepKind.EXAM -> evidenceStrength("certified")
                            // For projects the two roles swap: 0.7 from project evidence times
                            // min(1, 2 / expected); for expected 4 that is 0.7 × 0.5 = 0.35.
                            StepKind.PROJECT -> {
                                levelFactor = evidenceStrength("project")
                                min(1.0, 2.0 / max(1, u.expected))
                            }
                            else -> 0.0
                        }
                        // Taking the max means a step never lowers a strength already reached.
                        val after = max(current, strength * levelFactor)
                        if (after > current + 1e-9) {
                            // Gain is in coverage points for the role; raising a core skill
                            // (weight 3) from 0.25 to 0.5 in a role whose weights sum to 8 gives
                            // 0.25 × 300 / 8 ≈ 9.4.
                            gain += (after - current) * (importanceWeight(u.importance) * 100) / u.weightSum
                            lifts.add(
                                SkillLift(
                                    u.roleName, u.roleId, u.skill,
                                    roundOneDecimal(current * 100) / 100,
                                    roundOneDecimal(after * 100) / 100,
                                    u.importance,
                                )
                            )
                        }
                    }
                }
                // Steps worth under half a coverage point are skipped, which also ends the loop
                // once gaps are nearly closed.
                if (gain < 0.5) continue
                // Credits are charged as a tenth of an hour each, so an exam costing 20 credits at
                // 3 hours is divided by 5.
                val ratio = gain / (step.gated / 10.0 + cost)
                if (best == null || ratio > bestRatio) {
                    bestRatio = ratio
                    best = step
                    bestLifts = lifts
                    bestGain = gain
                }
            }
            if (best == null) break
            // Storing each lift's rounded "after" value makes later passes measure gain only from
            // the new strength.
            used.add(best.id)
            for (lift in bestLifts) {
                val ref = best.skills.firstOrNull { it.skill == lift.skill }
                currentByKey["${lift.roleId}|${ref?.skillTermId ?: ""}"] = lift.after
            }
            // Same single skill, but the other auto/manual kind
            val other = candidates.firstOrNull {
                // Both steps must cover one skill, so projects never get an alternative, and with
                // exams excluded no step has one.
                it.id != best.id && it.skills.size == 1 && best.skills.size == 1 &&
                        it.skills[0].skillTermId == best.skills[0].skillTermId && it.auto != best.auto
            }
            val gainRounded = roundOneDecimal(bestGain)
            val roles = bestLifts.map { it.roleName }.distinct()
            val alternative = if (other != null) {
                StepAlternative(other.kind, other.title, other.hours, other.gated)
            } else {
                null
            }
            // The step is copied with its lifts, rounded gain, affected role names and
            // alternative.
            chosen.add(
                PlanStep(
                    best.id, best.kind, best.title, best.why, best.skills,
                    best.score, best.hours, best.gated, best.auto, best.href,
                    bestLifts, gainRounded, roles, alternative,
                )
            )
            spent += best.hours
            totalCredits += best.gated
        }

        // Coverage per role after the chosen steps
        val coverageAfter = LinkedHashMap<String, Int?>()
        for (t in inputs.targets) {
            val skills = t.readiness?.skills ?: emptyList()
            // A role without skill data reports null coverage, as before the plan.
            if (skills.isEmpty()) {
                coverageAfter[t.roleTermId] = null
                continue
            }
            var total = 0.0
            for (s in skills) {
                total += importanceWeight(s.importance)
            }
            var achieved = 0.0
            for (s in skills) {
                val weight = importanceWeight(s.importance)
                // Matched skills are absent from the map, so their own strength is used.
                val current = currentByKey["${t.roleTermId}|${s.skillTermId}"]
                achieved += weight * (current ?: s.strength)
            }
            // Weighted share as a percentage; a core skill at 1.0 and a nice skill at 0.0 give 3 /
            // 4 = 75.
            coverageAfter[t.roleTermId] = (100 * achieved / total).roundToInt()
        }

        // Estimated hours per skill, from its last lesson or 1.5 by default
        val lessonHours = inputs.actions.associate { a ->
            val lesson = a.lessons.lastOrNull()
            // Unlike the plan, this estimate always uses the last lesson, not the one chosen by
            // target level.
            a.skillTermId to (if (lesson != null) max(0.5, lesson.minutes / 60.0) else 1.5)
        }
        val important = unmet.filter { it.importance != "nice" }
        var hoursAll = 0.0
        // Counts one lesson per role that needs the skill, so a skill two roles share is counted
        // twice.
        for (u in important) {
            hoursAll += lessonHours[u.skillTermId] ?: 1.5
        }
        var hoursDistinct = 0.0
        for (id in important.map { it.skillTermId }.distinct()) {
            hoursDistinct += lessonHours[id] ?: 1.5
        }

        // The saving is the double-counted hours; a 1.5-hour skill needed by two roles gives 3.0
        // total and 1.5 saved.
        return GapPlanResult(
            chosen, roundOneDecimal(spent), totalCredits, weeks, hours,
            roundOneDecimal(hoursAll), roundOneDecimal(max(0.0, hoursAll - hoursDistinct)),
            coverageBefore, coverageAfter,
        )
    }

    /**
     * The plan the growth screens show: [months] of four weeks at [hours] a week (the profile's
     * hours, or 5, when null); [quick] leaves out the certification exams.
     */
    fun describe(inputs: GapInputs, months: Int = 2, hours: Double? = null, quick: Boolean = true): GapPlanResult =
        buildPlan(inputs, months * 4, hours, includeExams = !quick)

    /**
     * Rounds half up to one decimal, e.g. 2.25 → 22.5 → 23 → 2.3.
     */
    private fun roundOneDecimal(x: Double): Double = Math.round(x * 10) / 10.0
}
