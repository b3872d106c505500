package feature.applications.ui

/**
 * Application status keys with their display labels and emoji.
 */
internal object ApplicationStatuses2 {
    /**
     * "closed" appears only in statusLabels, so displayLabel shows it by capitalising the key,
     * giving "Closed". "interview" is labelled "Interviewing" here but "Interview" in
     * statusLabels.
     */
    private val metaByStatus: Map<String, Meta> =
        mapOf(
            "saved" to Meta("Saved", "🔖"),
            "applied" to Meta("Applied", "📨"),
            "screening" to Meta("Screening", "📞"),
            "interview" to Meta("Interviewing", "🎤"),
            "offer" to Meta("Offer", "🎉"),
            "accepted" to Meta("Accepted", "🤝"),
            "rejected" to Meta("Not selected", "🌧️"),
            "withdrawn" to Meta("Withdrawn", "👋"),
        )

    /** Label for a status key; unknown keys are shown with their first letter uppercased. */
    fun displayLabel(s: String): String =
        metaByStatus[s]?.label ?: s.replaceFirstChar { it.uppercase() }

    /** Outcome statuses. */
    val terminalStatuses: Set<String> = setOf(
        "accepted",
        "rejected",
        "withdrawn"
    )

    /**
     * Status keys paired with their short labels.
     */
    val statusLabels: List<Pair<String, String>> = listOf(
        "saved" to "Saved",
        "applied" to "Applied",
        "screening" to "Screening",
        "interview" to "Interview",
        "offer" to "Offer",
        "closed" to "Closed"
    )
}
