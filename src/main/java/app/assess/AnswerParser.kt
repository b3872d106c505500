/*
 * Turns the persisted queue text into PendingSave records and maps a save response to a
 * SaveOutcome. Parsing is lenient: null, blank, malformed or non-array input yields an empty list.
 */
package app.assess

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** Decodes the stored queue JSON; entries without an item are skipped. */
object AnswerParser {
    fun parseAnswers(raw: String?): List<PendingSave> {
        if (raw.isNullOrBlank()) return emptyList()
        // Parse errors are swallowed by runCatching, and a top-level object or primitive also
        // becomes null through the safe cast.
        val array = runCatching { Json.parseToJsonElement(raw) as? JsonArray }.getOrNull() ?: return emptyList()
        return array.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            // An item that is absent, not a primitive, or JSON null makes contentOrNull return
            // null, so the entry is skipped.
            val item = (obj["item"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            PendingSave(
                item = item,
                answer = obj["answer"] as? JsonObject ?: JsonObject(emptyMap()),
                timeMs = (obj["timeMs"] as? JsonPrimitive)?.longOrNull ?: 0L,
                flag = (obj["flag"] as? JsonPrimitive)?.booleanOrNull,
                tries = (obj["tries"] as? JsonPrimitive)?.intOrNull ?: 0,
                seq = (obj["seq"] as? JsonPrimitive)?.longOrNull ?: 0L,
            )
        }
    }

    /** Terminal save results stop retries; transient failures stay queued. */
    fun resultFor(err: String?, ok: Boolean): SaveOutcome = when {
        // A successful save wins over any error code that came with it.
        ok -> SaveOutcome.OK
        err == "not_on_paper" || err == "answer_too_large" -> SaveOutcome.DROP
        err == "time_up" || err == "not_started" -> SaveOutcome.STOP
        else -> SaveOutcome.RETRY
    }
}
