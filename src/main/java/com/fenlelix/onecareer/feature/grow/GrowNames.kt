package com.fenlelix.onecareer.feature.grow

import app.data.OfflineRepository
import app.data.OutboxSpec
import app.data.RowKeys
import app.display.parseInstant
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/** The news screen's view model is GrowStore: the feed, the topics (its themes), the digest (its guides) and the newsletter (its saved choice). */
typealias GrowNewsViewModel = GrowStore

val GrowStore.feed get() = news
val GrowStore.themes get() = newsTopics
val GrowStore.guides get() = digest
val GrowStore.saved get() = newsletter

/** An ISO instant's epoch milliseconds; null when missing or unreadable. */
internal fun parseInstantMs(value: String?): Long? = parseInstant(value)?.toEpochMilli()

/**
 * Sets the status and lesson of the stored guard findings of rule [ruleCode] on the entity: the rows
 * at once, the server through the outbox (one update for the rule and entity).
 */
suspend fun OfflineRepository.saveFinding(ruleCode: String, entityType: String?, entityId: String?, status: String, lesson: String) {
    val columns = buildJsonObject {
        put("status", status)
        put("lesson", lesson)
    }
    fun text(row: JsonObject, key: String) = (row[key] as? JsonPrimitive)?.contentOrNull
    val filter = "rule_code=eq.$ruleCode" +
        (entityType?.let { "&entity_type=eq.$it" } ?: "&entity_type=is.null") +
        (entityId?.let { "&entity_id=eq.$it" } ?: "&entity_id=is.null")
    val rows = observeCollectionItems("guard_findings").first()
        .filter { text(it, "rule_code") == ruleCode && text(it, "entity_type") == entityType && text(it, "entity_id") == entityId }
    rows.forEachIndexed { i, row ->
        val ops = if (i == 0) arrayOf(OutboxSpec("update", "guard_findings", filter, columns)) else emptyArray()
        saveBatch("guard_findings", text(row, "id").orEmpty(), JsonObject(row + columns), ops, RowKeys("id", "title", sort = "last_seen", updated = "last_seen"))
    }
}
