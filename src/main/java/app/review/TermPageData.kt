package app.review

import kotlinx.serialization.json.JsonObject

/**
 * Groups a term page's head, optional profile, insights, review statistics, latest reviews,
 * related placements and correct and wrong counts.
 */
data class TermPageData(val term: TermHead, val profile: JsonObject?, val insights: JsonObject, val k: Int, val reviewCount: Int, val overall: Double?, val recommendPct: Int?, val dimensions: Map<String, Double?>, val latest: ArrayList<CollegeReview>, val related: ArrayList<Placement>, val correct: Int, val wrong: Int)
