/*
 * Parses the proctoring-policy response into ProctorPolicyInfo, delegating the policy object to
 * ProctorPolicy.parse and filling in defaults for missing fields. The one-argument constructor
 * builds a not-ok result that carries only a reason.
 */
package proctor

import app.json.boolOr
import app.json.intOrNull
import app.json.stringOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

data class ProctorPolicyInfo(
    val ok: Boolean,
    val reason: String?,
    val policy: ProctorPolicy,
    val orgId: String?,
    val retentionDays: Int?,
    val region: String?,
    val framesEveryS: Int,
    val openRecording: String?,
    val whatIsCaptured: List<String>,
    val whoSeesIt: String?,
    /** days the evidence is kept for. JSON `kept_for_days` (or fallback to `retention_days`). */
    val keptForDays: Int?,
) {
    /**
     * Failure results keep a 30 s frame interval and an empty capture list, the same values parse
     * uses when those keys are absent.
     */
    constructor(reason: String?) : this(false, reason, ProctorPolicy(), null, null, null, 30, null, emptyList(), null, null)

    companion object {
        /** Parse the raw proctoring-policy JSON. `null` json => not_found. */
        fun parse(json: JsonObject?): ProctorPolicyInfo {
            if (json == null) return ProctorPolicyInfo("not_found")
            // kept_for_days wins over retention_days, while retentionDays still reads
            // retention_days alone, so the two fields can differ.
            val kept = json.intOrNull("kept_for_days") ?: json.intOrNull("retention_days")
            val ok = json.boolOr("ok", false)
            val reason = json.stringOrNull("reason")
            val p = ProctorPolicy.parse(json["policy"] as? JsonObject)
            // framesEveryS falls back to 30 and is raised to at least 5, so 2 becomes 5.
            // what_is_captured keeps only primitive entries with content, dropping null and nested
            // values.
            return ProctorPolicyInfo(
                ok = ok,
                reason = reason,
                policy = p,
                orgId = json.stringOrNull("org_id"),
                retentionDays = json.intOrNull("retention_days"),
                region = json.stringOrNull("region"),
                framesEveryS = (json.intOrNull("frames_every_s") ?: 30).coerceAtLeast(5),
                openRecording = json.stringOrNull("open_recording"),
                whatIsCaptured = (json["what_is_captured"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList(),
                whoSeesIt = json.stringOrNull("who_sees_it"),
                keptForDays = kept,
            )
        }
    }
}
