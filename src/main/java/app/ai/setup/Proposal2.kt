package app.ai.setup

import kotlinx.serialization.json.JsonObject

/** One structured proposal for a profile change. */
data class Proposal(
    val i: Int,
    val op: String,
    val table: String,
    val matchId: String?,
    val data: JsonObject,
    val confidence: Double,    // 0..1
    val evidence: String?,
    val issues: List<String>,
    val ok: Boolean,
)
