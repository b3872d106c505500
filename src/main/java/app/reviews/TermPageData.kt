package app.reviews

import kotlinx.serialization.json.JsonObject

/** A term page's data: the term, its profile and insights, review stats and the correct/wrong counts. */
data class TermPageData(
    val term: TermHead,
    val profile: JsonObject?,
    val insights: JsonObject,
    val k: Int,
    val reviewCount: Int,
    val overall: Double?,
    val recommendPct: Int?,
    val dimensions: Map<String, Double>,
    val latest: ArrayList<Review>,
    val related: ArrayList<Review>,
    val correct: Int,
    val wrong: Int,
)
