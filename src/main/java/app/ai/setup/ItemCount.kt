package app.ai.setup

import app.rating.JsonUtils
import kotlinx.serialization.json.JsonElement

/** The account's completeness in percent and the gaps that would raise it (`my_completeness`). */
data class ItemCount(val count: Int, val gaps: List<Gap>)

/**
 * `my_completeness`'s answer {completeness, gaps: [{field, weight, ask}]} as an [ItemCount], as the
 * decompiled ActionDispatcher's kind 3 reads it: gaps without a question are dropped, a missing
 * field is "" and a missing weight or completeness 0.
 */
internal fun compose(raw: Any?): ItemCount? {
    val json = JsonUtils.asObject(raw as? JsonElement) ?: return null
    val gaps = JsonUtils.getArray("gaps", json).mapNotNull { g ->
        JsonUtils.getString("ask", g)?.let { Gap(JsonUtils.getString("field", g) ?: "", JsonUtils.getInt("weight", g) ?: 0, it) }
    }
    return ItemCount(JsonUtils.getInt("completeness", json) ?: 0, gaps)
}
