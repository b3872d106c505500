/*
 * Holds result filter choices and builds request parameters from them, leaving out every unset
 * field. Companion lists pair each option value with its display label for pickers.
 */
package app.hiring

/** Result filter state, encoded to request parameters by [toQueryMap]. */
data class ResultFilters(
  val q: String = "",
  val state: String? = null,
  val scoreMin: Int? = null,
  val percentileMin: Int? = null,
  val integrity: String? = null,
  val trustBand: String? = null, // A | B | C
  val decision: String? = null, // none | shortlisted | rejected | hold | retest
  val flag: String? = null,
) {
  fun toQueryMap(): Map<String, String> = buildMap {
    // Blank queries are omitted; "  java  " becomes "java", and longer text is cut to 80
    // characters.
    q.trim().takeIf { it.isNotEmpty() }?.let { put("q", it.take(80)) }
    state?.let { put("state", it) }
    // Out-of-range values are clamped, so 150 is sent as "100" and -5 as "0".
    scoreMin?.let { put("score_min", it.coerceIn(0, 100).toString()) }
    percentileMin?.let { put("percentile_min", it.coerceIn(0, 100).toString()) }
    // Integrity is dropped unless it is one of ExamPhase.integrityKeys.
    integrity?.takeIf { it in ExamPhase.integrityKeys }?.let { put("integrity", it) }
    // The band letter is sent as a numeric trust_min from ExamPhase.trustScores; an unknown band
    // or a score of zero or less sends nothing.
    trustBand?.let { ExamPhase.trustScores[it] }?.takeIf { it > 0 }?.let { put("trust_min", it.toString()) }
    // Decision, state and flag are sent as given, with no check against the option lists.
    decision?.let { put("decision", it) }
    flag?.let { put("flag", it) }
  }

  companion object {
    val sortOptions = listOf(
      "score" to "Score",
      "percentile" to "Percentile",
      "integrity" to "Integrity",
      "submitted" to "Latest submitted",
      "trust" to "Trust score",
    )
    val decisionOptions = listOf(
      "none" to "Undecided",
      "shortlisted" to "Shortlisted",
      "rejected" to "Rejected",
      "hold" to "On hold",
      "retest" to "Retest",
    )
    val trustBandOptions = listOf(
      "A" to "A · Highly trusted",
      "B" to "B or better",
      "C" to "C or better",
    )
    val stateOptions = listOf(
      "invited" to "Invited",
      "started" to "Started",
      "submitted" to "Submitted",
      "graded" to "Graded",
      "expired" to "Expired",
    )
  }
}
