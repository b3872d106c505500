/*
 * Defines the recruiting pipeline as an ordered list of 16 stage keys with labels, plus key sets
 * that group stages as closed, hired, onboarding or early. stageLabel turns a stage key into
 * display text by trying several sources in turn. filterStages uses the closed, onboarding and
 * hired sets to pick which stages from a caller's list a candidate may be moved to from the
 * current stage.
 */
package app.ui

import java.util.Locale

object RecruitingStages {
    /**
     * Ordered stage definitions. stageLabel falls back to them when the caller's list has no match
     * for a key.
     */
    val stages: List<StageDef>
    val closedStages: Set<String>
    val stageLabels: Map<String, String>
    val hiredStages: Set<String>
    val onboardingStages: Set<String>
    val earlyStages: Set<String>

    init {

        stages = listOf(
            StageDef("sourced", "Sourced / invited"),
            StageDef("applied", "Applied"),
            StageDef("screening", "Screening"),
            StageDef("assessment", "Assessment"),
            StageDef("interview", "Interviews"),
            StageDef("debrief", "Shortlist / debrief"),
            StageDef("reference_check", "Reference check"),
            StageDef("background_check", "Background check"),
            StageDef("offer_approval", "Offer approval"),
            StageDef("offer", "Offer extended"),
            StageDef("negotiation", "Negotiation"),
            StageDef("accepted", "Accepted"),
            StageDef("pre_joining", "Pre-joining"),
            StageDef("joined", "Joined"),
            StageDef("probation", "Probation review"),
            StageDef("hired", "Hired / closed")
        )

        // None of these keys is in stages, so their labels come from stageLabels. When the current
        // stage is one of them, filterStages returns an empty list.
        closedStages = setOf(
            "rejected", "withdrawn", "declined", "closed"
        )

        stageLabels = mapOf(
            Pair("rejected", "Not selected"),
            Pair("withdrawn", "Withdrawn"),
            Pair("declined", "Offer declined"),
            Pair("closed", "Closed")
        )

        // pre_joining, joined and probation are in both hiredStages and onboardingStages. accepted
        // is only in the onboarding set and hired only in the hired set.
        hiredStages = setOf(
            "pre_joining", "joined", "probation", "hired"
        )

        onboardingStages = setOf(
            "accepted", "pre_joining", "joined", "probation"
        )

        earlyStages = setOf(
            "sourced", "applied", "screening", "assessment", "interview", "debrief", "reference_check"
        )
    }

    /**
     * The caller's list is searched first, so its labels override the built-in ones. After that
     * come this.stages, then stageLabels, then a humanized form of the key. A null key gives "".
     */
    fun stageLabel(key: String?, stages: List<StageDef>): String {
        if (key == null) return ""
        stages.find { it.key == key }?.let { return it.label }

        this.stages.find { it.key == key }?.let { return it.label }
        stageLabels[key]?.let { return it }

        // "offer_letter_sent" becomes "Offer letter sent". Only the first character is upper-cased
        // (with Locale.ROOT), so "OFFER" stays "OFFER". An empty key returns "".
        val humanized = key.replace('_', ' ')
        return if (humanized.length > 0) {
            val first = humanized.substring(0, 1).uppercase(Locale.ROOT)
            val rest = humanized.substring(1)
            first + rest
        } else {
            humanized
        }
    }

    /**
     * Keeps apiStages order and any duplicates. The current stage, offer, accepted and closed keys
     * are always dropped.
     */
    fun filterStages(current: String, apiStages: ArrayList<StageDef>): List<StageDef> {
        if (closedStages.contains(current)) return emptyList()

        val isOnboarding = onboardingStages.contains(current)
        val result = mutableListOf<StageDef>()
        for (stage in apiStages) {
            val isHiredStage = hiredStages.contains(stage.key)
            // From "interview" with the default list, 9 stages remain, from sourced through
            // negotiation without offer or accepted. From "accepted" only pre_joining, joined,
            // probation and hired remain.
            val allowed = if (isOnboarding) isHiredStage else !isHiredStage
            if (stage.key != current && stage.key != "offer" && stage.key != "accepted" && !closedStages.contains(stage.key)) {
                if (allowed) {
                    result.add(stage)
                }
            }
        }
        return result
    }
}
