/*
 * Holds result-filter facets and turns them into query parameters, where only facets that are set
 * and valid produce an entry. The companion lists value and label pairs for trust band, decision,
 * state and sort options.
 */
package app.ui

/**
 * Faceted filter state for results. Every facet is nullable or has a default,
 * so only set fields produce a query param.
 */
data class ResultFilters(
    val q: String = "",
    val state: String? = null,
    val scoreMin: Int? = null,
    val percentileMin: Int? = null,
    val integrity: String? = null,
    val trustBand: String? = null,
    val decision: String? = null,
    val flag: String? = null
) {
    fun toQueryMap(): Map<String, String> = buildMap {
        val trimmed = q.trim()
        // A blank search is dropped. Other searches are trimmed and capped at 80 characters, so a
        // 100-character query sends only its first 80.
        if (trimmed.isNotEmpty()) put("q", trimmed.take(80))
        state?.let { put("state", it) }
        // Scores are clamped to 0..100, so scoreMin = 150 sends score_min=100 and -5 sends
        // score_min=0.
        scoreMin?.let { put("score_min", it.coerceIn(0, 100).toString()) }
        percentileMin?.let { put("percentile_min", it.coerceIn(0, 100).toString()) }
        // integrity is sent only if it is listed in ReferralOptions.engagementOptions, and any
        // other value is omitted without error.
        integrity?.takeIf { it in ReferralOptions.engagementOptions }?.let { put("integrity", it) }
        // trustBand maps to a trust_min score floor; non-positive floors are skipped.
        trustBand?.let { ReferralOptions.trustFloors[it] }?.takeIf { it > 0 }?.let { put("trust_min", it.toString()) }
        // decision and flag pass through unchecked, unlike integrity and trustBand.
        decision?.let { put("decision", it) }
        flag?.let { put("flag", it) }
    }

    companion object {
        /**
         * Each pair maps the value sent in a query to its display label.
         */
        val trustBandOptions: List<Pair<String, String>> = listOf(
            "A" to "A \u00b7 Highly trusted", "B" to "B or better", "C" to "C or better"
        )
        val decisionOptions: List<Pair<String, String>> = listOf(
            "none" to "Undecided", "shortlisted" to "Shortlisted", "rejected" to "Rejected",
            "hold" to "On hold", "retest" to "Retest"
        )
        val stateOptions: List<Pair<String, String>> = listOf(
            "invited" to "Invited", "started" to "Started", "submitted" to "Submitted",
            "graded" to "Graded", "expired" to "Expired"
        )
        val sortOptions: List<Pair<String, String>> = listOf(
            "score" to "Score", "percentile" to "Percentile",
            "integrity" to "Integrity", "submitted" to "Latest submitted", "trust" to "Trust score"
        )
    }
}
