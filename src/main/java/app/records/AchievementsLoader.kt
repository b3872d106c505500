/*
 * Copies a profile record's JSON object into a flat map of display strings and a current flag, and
 * only on a call where the loaded flag is still false. The loaded flag makes later calls leave the
 * fields and flag as they are.
 */
package app.records

import A0.MutableState
import app.account.status.JsonFieldReader
import app.data.LocalRecord
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Fills [fields] and [isCurrent] from the [profile] record the first time it is available. */
private fun loadAchievements(
    profile: MutableState<LocalRecord?>,
    loaded: MutableState<Boolean>,
    fields: MutableState<Map<String, String?>>,
    isCurrent: MutableState<Boolean>,
) {
    // If there is no profile or its JSON is null, nothing changes and loaded stays false, so a
    // later call tries again.
    val record = profile.value?.json as JsonObject?
    if (!loaded.value && record != null) {
        // Every key gets an entry. A JSON null, a non-primitive, an empty value or the text "null"
        // maps to null.
        fields.value = record.keys.associateWith { key ->
            if (key == "achievements") {
                // The list is joined one item per line, so ["A","B"] becomes "A\nB".
                JsonFieldReader.getStringList(key, record).joinToString("\n")
            } else {
                (record[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }
                    ?.content?.takeIf { it.isNotEmpty() && it != "null" }
            }
        }
        val current = record["is_current"] as? JsonPrimitive
        // This is true only when the primitive's content is exactly "true". A missing key or any
        // other value gives false.
        isCurrent.value = current?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() } == true
        loaded.value = true
    }
}
