package com.fenlelix.onecareer.feature.calendar

import app.calendar.CalendarSyncResult
import app.calendar.NewEvent
import app.di.AppContainer
import app.network.AppError
import app.network.NetworkError
import app.network.RestClient
import continuation.CacheEntry
import app.storage.OutboxOp
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.put

class CalendarActivityRepository(private val c: AppContainer) {

    private val listSerializer = ListSerializer(CalRow.serializer())

    /**
     * Queues the activity for the server and keeps a local copy in the pending list
     * so it shows up in the calendar before it is synced.
     */
    suspend fun createActivity(input: NewEvent): CalRow {
        val id = c.sync.newId()
        val body = buildJsonObject {
            put("kind", input.kind)
            // The title is cut to 200 characters; the local row uses the same cut title.
            put("title", input.title.trim().take(200))
            input.description?.takeIf { it.isNotBlank() }?.let { put("description", it) }
            input.location?.takeIf { it.isNotBlank() }?.let { put("location", it) }
            val startsAt = input.startsAt
            // A meeting without a start time is sent with due_date, like a task.
            if (input.kind == "meeting" && startsAt != null) {
                put("starts_at", startsAt)
                input.endsAt?.let { put("ends_at", it) }
            } else {
                put("due_date", input.date)
                if (startsAt != null) {
                    put("due_at", startsAt)
                }
            }
            input.reminderAt?.let { put("reminder_at", it) }
            put("timezone", ZoneId.systemDefault().id)
            // Uses the same id as the local row, "local:$id".
            put("dedupe_key", "app:$id")
        }
        c.sync.enqueue(
            null,
            null,
            OutboxOp("rpc", "create_activity", payload = RestClient.jsonParams("p" to body)),
        )

        val kind = input.kind
        val row = CalRow(
            "local:$id",
            if (kind == "meeting") "meetings" else "tasks",
            kind,
            input.title.trim().take(200),
            input.startsAt,
            input.endsAt,
            input.startsAt == null,
            input.date,
            if (kind == "meeting") "planned" else "open",
            "activity",
            null,
            "/dashboard/activities",
            location = input.location,
            note = "Saved on your phone",
        )

        // An unreadable pending list counts as empty, and the write below then replaces it.
        val pending = runCatching {
            c.sync.cache.get("cal:pending")?.json?.let {
                RestClient.sharedJson.decodeFromString(listSerializer, it)
            }
        }.getOrNull() ?: emptyList()

        // Saving the local copy is best effort; the row is returned either way.
        runCatching {
            // Only the newest 50 pending rows are kept; older ones are dropped.
            val encoded = RestClient.sharedJson.encodeToString(listSerializer, (pending + row).takeLast(50))
            c.sync.cache.put(CacheEntry("cal:pending", encoded))
        }
        return row
    }

    /**
     * Completes the activity online. On a network failure the call is queued instead.
     *
     * @return true if the completion was queued for later, false if it was sent right away.
     */
    suspend fun completeActivity(id: String, ack: Boolean): Boolean {
        try {
            c.rest.rpc(
                "complete_activity",
                RestClient.jsonParams(
                    "p_id" to id,
                    "p_outcome" to null,
                    "p_evidence" to JsonArray(emptyList()),
                    "p_ack" to ack,
                ),
            )
            // False means the server already has the completion.
            return false
        } catch (e: Throwable) {
            // Only network failures are queued; any other error reaches the caller.
            if (AppError.from(e) !is NetworkError) {
                throw e
            }
            c.sync.enqueue(
                null,
                null,
                OutboxOp(
                    "rpc",
                    "complete_activity",
                    payload = RestClient.jsonParams(
                        "p_id" to id,
                        "p_outcome" to null,
                        "p_evidence" to JsonArray(emptyList()),
                        "p_ack" to ack,
                    ),
                ),
            )
            return true
        }
    }

    /**
     * Drops pending local activities that the server already returned in [fresh]
     * and gives back the remaining ones dated between [from] and [to].
     */
    suspend fun pendingInRange(from: String, to: String, fresh: List<CalRow>): List<CalRow> {
        val pending = runCatching {
            c.sync.cache.get("cal:pending")?.json?.let {
                RestClient.sharedJson.decodeFromString(listSerializer, it)
            }
        }.getOrNull() ?: emptyList()

        val remaining = pending.filter { row ->
            fresh.none {
                // Local rows carry a "local:" id, so they are matched to server rows by title and
                // date instead. One server row with the same title and date removes every pending
                // row that shares them.
                it.sourceType == "activity" && it.title == row.title && it.onDate == row.onDate
            }
        }
        // The cache is rewritten only when a row was dropped.
        if (remaining.size != pending.size) {
            runCatching {
                val encoded = RestClient.sharedJson.encodeToString(listSerializer, remaining)
                c.sync.cache.put(CacheEntry("cal:pending", encoded))
            }
        }
        // Plain string comparison, with both ends included.
        return remaining.filter { it.onDate >= from && it.onDate <= to }
    }

    /**
     * Loads the calendar for the range from the server, falling back to the cached copy
     * of the same range when the request fails.
     */
    suspend fun loadRange(from: String, to: String): CalendarSyncResult {
        try {
            val rest = c.rest
            val element = rest.rpc(
                "my_calendar",
                RestClient.jsonParams("p_from" to from, "p_to" to to),
                true,
            )
            // Keeps the first row for each id.
            val rows = rest.json.decodeFromJsonElement<List<CalRow>>(element).distinctBy { it.id }
            runCatching {
                val encoded = RestClient.sharedJson.encodeToString(listSerializer, rows)
                // Only server rows are cached; pending rows are added after the write.
                c.sync.cache.put(CacheEntry("cal:$from:$to", encoded))
            }
            return CalendarSyncResult(rows + pendingInRange(from, to, rows), false, null)
        } catch (e: Throwable) {
            // Cancellation is rethrown so it never falls back to the cache.
            if (e is CancellationException) {
                throw e
            }
            // With no cached copy, or one that can't be decoded, the original error is thrown as
            // an AppError.
            val cached = runCatching { c.sync.cache.get("cal:$from:$to") }.getOrNull()
                ?: throw AppError.from(e)
            val rows = runCatching {
                RestClient.sharedJson.decodeFromString(listSerializer, cached.json)
            }.getOrNull() ?: throw AppError.from(e)
            return CalendarSyncResult(rows + pendingInRange(from, to, rows), true, cached.savedAt)
        }
    }

    companion object
}
