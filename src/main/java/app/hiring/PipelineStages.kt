package app.hiring

/**
 * The default hiring pipeline stages, in order, with their display
 * labels.
 */
val defaultStages: List<StageDef> = listOf(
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
        StageDef("hired", "Hired / closed"),
    )

/**
 * Terminal non-hire statuses. A candidate in one of these has no move
 * targets, and none of them is offered as a move target.
 */
val closedStatuses: Set<String> = setOf(
    "rejected",
    "withdrawn",
    "declined",
    "closed")

/** Display labels for the terminal non-hire statuses. */
val customLabels: Map<String, String> = mapOf(
    "rejected" to "Not selected",
    "withdrawn" to "Withdrawn",
    "declined" to "Offer declined",
    "closed" to "Closed",
)

/** Stages from pre-joining on: an onboarding candidate may only move
 *  among these, any other candidate only outside them. */
val joinedStages: Set<String> = setOf(
    "pre_joining",
    "joined",
    "probation",
    "hired")

/** Stages of an accepted candidate, up to probation. */
val onboardingStages: Set<String> = setOf(
    "accepted",
    "pre_joining",
    "joined",
    "probation")

/** Stages before the offer. */
val preOfferStages: Set<String> = setOf(
    "sourced",
    "applied",
    "screening",
    "assessment",
    "interview",
    "debrief",
    "reference_check")

/**
 * The label for a stage key, with a readable fallback. Prefers the
 * given [stages]; unknown keys fall back to [defaultStages], then the
 * closed-status labels, then a title-cased key.
 */
internal fun stageLabel(key: String?, stages: List<StageDef>): String {
    if (key == null) return ""
    // The given stages win, so a custom pipeline's labels override the defaults for the same key.
    stages.firstOrNull { it.key == key }?.let { return it.label }
    defaultStages.firstOrNull { it.key == key }?.let { return it.label }
    // Example: "rejected" gives "Not selected", and an unknown "on_hold" gives "On hold". Only the
    // first underscore-split word is capitalised.
    return customLabels[key]
        ?: key.replace('_', ' ').replaceFirstChar { it.uppercase() }
}

/**
 * The stages of [list] a candidate at [stage] may be moved to: none
 * from a closed status; never the current stage, "offer", "accepted"
 * or a closed status; and only joined stages while onboarding, else
 * only the others.
 */
internal fun filterStages(stage: String, list: ArrayList<StageDef>): List<StageDef> {
    // A closed candidate gets no move targets at all.
    if (stage in closedStatuses) return emptyList()
    // "accepted" is an onboarding stage but not a joined one. An accepted candidate may therefore
    // move only to pre_joining, joined, probation or hired. A "debrief" candidate may move to any
    // non-joined stage except offer and accepted.
    val toOnboarding = stage in onboardingStages
    return list.filter { c ->
        c.key != stage &&
            c.key != "offer" &&
            c.key != "accepted" &&
            c.key !in closedStatuses &&
            ((c.key in joinedStages) == toOnboarding) }
}
