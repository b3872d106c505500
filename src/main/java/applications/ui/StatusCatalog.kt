/*
 * Holds the label and emoji for each application status, the set of terminal outcomes and the
 * stage picker choices, with displayLabel turning any key into readable text.
 */
package applications.ui

import java.util.LinkedHashMap

/**
 * Application statuses: pipeline stages plus the terminal outcomes
 * (accepted / not selected / withdrawn).
 */
object StatusCatalog {

    /**
     * The linked map keeps insertion order, so iteration follows the pipeline.
     */
    val metaByKey: LinkedHashMap<String, Meta> = linkedMapOf(
        "saved" to Meta("Saved", "🔖"),
        "applied" to Meta("Applied", "📨"),
        "screening" to Meta("Screening", "📞"),
        "interview" to Meta("Interviewing", "🎤"),
        "offer" to Meta("Offer", "🎉"),
        "accepted" to Meta("Accepted", "🤝"),
        "rejected" to Meta("Not selected", "\uD83C\uDF27\uFE0F"),
        "withdrawn" to Meta("Withdrawn", "👋"),
    )

    val terminalStatuses = setOf("accepted", "rejected", "withdrawn")

    /** Stage choices as (key, label) pairs. */
    val stageOptions: List<Pair<String, String>> = listOf(
        "saved" to "Saved",
        "applied" to "Applied",
        "screening" to "Screening",
        "interview" to "Interview",
        "offer" to "Offer",
        "closed" to "Closed",
    )

    /**
     * Unknown keys fall back to capitalising the first letter, so closed becomes Closed.
     */
    fun displayLabel(s: String): String = metaByKey[s]?.label
        ?: s.replaceFirstChar { it.uppercase() }
}
