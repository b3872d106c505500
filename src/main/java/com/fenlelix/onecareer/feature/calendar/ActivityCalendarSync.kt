/*
 * Creates calendar activities through an offline outbox and merges locally pending rows into
 * server calendar ranges. saveActivity queues a create_activity call and appends an optimistic row
 * to the "cal:pending" list. fetchCalendarRange loads a range from my_calendar, caches it per
 * range, and calls loadPendingInRange, which prunes pending rows the server now returns and
 * appends the rest. completeActivity calls the server directly and falls back to the outbox only
 * on network failures. Local store reads and writes sit inside runCatching, so storage failures
 * yield empty or unchanged data instead of errors.
 */
package com.fenlelix.onecareer.feature.calendar

import app.data.KvEntry
import app.data.OutboxSpec
import app.data.remote.AppContainer
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.calendar.CalRange
import app.calendar.NewEvent
import app.ai.chat.ErrorMapper
import app.ai.chat.NetworkChatException
import app.ai.chat.SupabaseRestClient
import java.time.ZoneId

/**
 * ActivityCalendarSync
 *  - saveActivity
 *  - loadPendingInRange
 *  - completeActivity
 *  - fetchCalendarRange
 */
class ActivityCalendarSync internal constructor(
    private val c: AppContainer,
) {
    /**
     * Shared by the pending list and the per-range caches, so both are stored as the same JSON
     * list shape.
     */
    private val calRowsSerializer = ListSerializer(CalRow.serializer())

    suspend fun saveActivity(event: NewEvent): CalRow {
        // One id links the server dedupe key "app:<id>" to the optimistic row id "local:<id>".
        val clientId = c.offline.newId()
        val actPayload = buildJsonObject {
            put("kind", event.kind)
            put("title", event.title.trim().take(200))
            if (!event.notes.isNullOrBlank()) put("description", event.notes)
            if (!event.location.isNullOrBlank()) put("location", event.location)
            // Only meetings with a start time are sent as timed events; any other kind, or a
            // meeting without startsAt, is sent as a due item on event.date, with startsAt sent as
            // due_at.
            if (event.kind == "meeting" && event.startsAt != null) {
                put("starts_at", event.startsAt)
                if (event.endsAt != null) put("ends_at", event.endsAt)
            } else {
                put("due_date", event.date)
                if (event.startsAt != null) put("due_at", event.startsAt)
            }
            if (event.reminderAt != null) put("reminder_at", event.reminderAt)
            put("timezone", ZoneId.systemDefault().id)
            put("dedupe_key", "app:$clientId")
        }
        c.offline.enqueueChange(
            OutboxSpec(kind = "rpc", target = "create_activity", payload = SupabaseRestClient.jsonParams("p" to actPayload)),
            null,
            null,
        )

        // Returned at once so the caller can show the item before the outbox call runs; allDay is
        // true only when no start time was given.
        val optimistic = CalRow(
            id = "local:$clientId",
            sourceType = event.kind,
            title = event.title.trim(),
            startsAt = event.startsAt,
            endsAt = event.endsAt,
            allDay = event.startsAt == null,
            onDate = event.date,
            status = if (event.kind == "meeting") "planned" else "open",
            href = "/dashboard/activities",
            location = event.location,
        )
        // A missing key and undecodable JSON both give an empty list, so a corrupt value is
        // replaced by the next write.
        val existing = runCatching {
            val key = "cal:pending"
            c.offline.localStore.findKvValue(key)?.json
                ?.let { SupabaseRestClient.wireConfig.decodeFromString(calRowsSerializer, it) }
        }.getOrNull() ?: emptyList()
        // If this write fails it is ignored, and the returned row is not stored for later range
        // loads.
        runCatching {
            val key = "cal:pending"
            // Caps the stored list at 50 rows, keeping the latest entries.
            val next = (existing + optimistic).takeLast(50)
            c.offline.localStore.upsertRows(
                KvEntry(key, SupabaseRestClient.wireConfig.encodeToString(calRowsSerializer, next))
            )
        }
        return optimistic
    }

    /**
     * Returns false when the server accepted the call and true when it was queued for a later
     * retry; only errors that ErrorMapper maps to NetworkChatException are queued, and all others
     * propagate.
     */
    suspend fun completeActivity(id: String, ack: Boolean): Boolean {
        return try {
            c.rest.callRpc(
                "complete_activity",
                SupabaseRestClient.jsonParams(
                    "p_id" to id,
                    "p_outcome" to null,
                    "p_evidence" to JsonArray(emptyList()),
                    "p_ack" to ack,
                ),
            )
            false
        } catch (e: Throwable) {
            if (ErrorMapper.toAppException(e) !is NetworkChatException) throw e
            // The queued payload repeats the direct call's parameters, so the replayed call is the
            // same request.
            c.offline.enqueueChange(
                OutboxSpec(
                    kind = "rpc",
                    target = "complete_activity",
                    payload = SupabaseRestClient.jsonParams(
                        "p_id" to id,
                        "p_outcome" to null,
                        "p_evidence" to JsonArray(emptyList()),
                        "p_ack" to ack,
                    ),
                ),
                null,
                null,
            )
            true
        }
    }

    /**
     * Matching uses only title and onDate against server rows whose sourceType is "activity", so
     * one server row removes every pending row with that title and date.
     */
    suspend fun loadPendingInRange(from: String, to: String, fetched: List<CalRow>): List<CalRow> {
        val pending = runCatching {
            val key = "cal:pending"
            c.offline.localStore.findKvValue(key)?.json
                ?.let { SupabaseRestClient.wireConfig.decodeFromString(calRowsSerializer, it) }
        }.getOrNull() ?: emptyList()
        // Pending rows the server already returned as activities are no longer pending.
        val stillPending = pending.filter { p ->
            fetched.none { r -> r.sourceType == "activity" && r.title == p.title && r.onDate == p.onDate }
        }
        // Rewrites the stored list only when something was pruned, which avoids a write on every
        // fetch.
        if (stillPending.size != pending.size) {
            runCatching {
                val key = "cal:pending"
                c.offline.localStore.upsertRows(
                    KvEntry(key, SupabaseRestClient.wireConfig.encodeToString(calRowsSerializer, stillPending))
                )
            }
        }
        // The range check compares strings, so from, to and onDate must share a format that sorts
        // in date order; both bounds are inclusive.
        return stillPending.filter { it.onDate >= from && it.onDate <= to }
    }

    suspend fun fetchCalendarRange(from: String, to: String): CalRange {
        return try {
            val rest = c.rest
            val params = SupabaseRestClient.jsonParams("p_from" to from, "p_to" to to)
            // distinctBy keeps the first row seen for each id.
            val rows = rest.json.decodeFromJsonElement(
                ListSerializer(CalRow.serializer()),
                rest.callRpc("my_calendar", params),
            ).distinctBy { it.id }
            // The cache key uses the exact from and to strings, so the fallback hits only when the
            // same bounds are requested again.
            runCatching {
                c.offline.localStore.upsertRows(
                    KvEntry("cal:$from:$to", SupabaseRestClient.wireConfig.encodeToString(calRowsSerializer, rows))
                )
            }
            val pending = loadPendingInRange(from, to, rows)
            // The false flag and null timestamp mark live data; the fallback passes true and the
            // cache's savedAt instead.
            CalRange(rows + pending, false, null)
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine does not fall through to the
            // cache.
            if (e is CancellationException) throw e
            // Serve the cached range when the server call fails.
            val cached = runCatching { c.offline.localStore.findKvValue("cal:$from:$to") }.getOrNull()
                ?: throw ErrorMapper.toAppException(e)
            // A missing or unreadable cache entry rethrows the original failure as mapped by
            // ErrorMapper.
            val rows = runCatching { SupabaseRestClient.wireConfig.decodeFromString(calRowsSerializer, cached.json) }.getOrNull()
                ?: throw ErrorMapper.toAppException(e)
            // Pending rows are also pruned against the cached rows.
            val pending = loadPendingInRange(from, to, rows)
            CalRange(rows + pending, true, cached.savedAt)
        }
    }

    companion object
}
