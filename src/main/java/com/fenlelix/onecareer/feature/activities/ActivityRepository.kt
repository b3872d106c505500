package com.fenlelix.onecareer.feature.activities

import app.di.AppContainer
import app.privacy.CalendarSync
import continuation.ActivityResult
import continuation.OutboxSpec
import continuation.RowKeys
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import work.scheduler.WorkScheduler

/**
 * Activity actions: each one writes the local `activities` row together with an
 * outbox rpc op (`create_activity`, `complete_activity` or `update_activity`).
 */
class ActivityRepository(private val c: AppContainer) {
    /** The container the screens and loaders reach the store and the REST client through. */
    val store: AppContainer get() = c

    /**
     * Creates a phone task with a fresh client id and queues its
     * `create_activity` rpc.
     */
    suspend fun createActivity(
        title: String,
        description: String?,
        dueDate: LocalDate?,
        reminderAt: Instant?,
        priority: Int,
    ): ActivityRow {
        val id = c.dataSource.newId()
        val trimmedTitle = title.take(200)
        // The description is trimmed before the 4000 cap, and a blank result becomes null. For
        // example, "  Notes  " becomes "Notes" and "   " becomes null.
        val trimmedDescription =
            description?.trim()?.take(4000)?.takeIf { it.isNotEmpty() }
        val row = ActivityRow(
            id = id,
            kind = "task",
            title = trimmedTitle,
            description = trimmedDescription,
            status = "open",
            priority = priority,
            dueDate = dueDate?.toString(),
            sourceType = "phone_quick_add",
            reminderAt = reminderAt?.toString(),
            createdAt = Instant.now().toString(),
        )
        // The payload and the local row are built from the same row, so the queued rpc and the
        // stored row agree.
        val payload = buildPayload(row)
        c.dataSource.writeRow(
            table = "activities",
            id = id,
            payload = serializeRow(row),
            ops = arrayOf(
                continuation.OutboxSpec(kind = "rpc", target = "create_activity", payload = payload),
            ),
            rowKeys = dueDateOrder,
        )
        // Calendar sync runs after the local write, with the row as written.
        CalendarSync.sync(context = c.context, row = row)
        return row
    }

    /**
     * `complete_activity`. Returns a rejection message while still blocked,
     * "ACK" when the activity has completion criteria and [force] is not set,
     * null on success; a forced complete passes p_ack through.
     */
    suspend fun completeActivity(holder: ActivityResult<ActivityRow>, force: Boolean): String? {
        val row = holder.value
        // A blocked row returns before any write, so neither the local row nor the outbox changes.
        if (row.requiredLeft > 0) {
            return "Tick the ${row.requiredLeft} required step(s) first — open it on the web to finish."
        }
        // Set completion criteria prompt the acknowledgement sheet unless forced.
        if (row.completionCriteria == null || force) {
            // Events end as attended, and every other kind ends as completed.
            val completed = row.copy(
                status = if (row.kind == "event") {
                    "attended"
                } else {
                    "completed"
                },
                updatedAt = Instant.now().toString(),
            )
            if (row.phoneOnly) {
                // A phone-only row with a zero count is refused before anything is deleted or
                // queued.
                if (holder.count == 0) return "Still syncing — pull down to refresh, then try again."
                // A phone-only row is replaced and queued again through create_activity.
                c.dataSource.delete("activities", row.id)
                c.dataSource.writeRow(
                    table = "activities",
                    id = row.id,
                    payload = serializeRow(completed),
                    ops = arrayOf(
                        OutboxSpec(kind = "rpc", target = "create_activity", payload = buildPayload(completed)),
                    ),
                    rowKeys = dueDateOrder,
                )
            } else {
                val payload = buildJsonObject {
                    put("p_id", row.id)
                    put("p_outcome", JsonNull)
                    put("p_evidence", JsonArray(emptyList()))
                    // When completion criteria are set, this path is reached only with force true,
                    // so p_ack is then true. Without criteria, p_ack follows force and may be
                    // false.
                    put("p_ack", force)
                }
                c.dataSource.writeRow(
                    table = "activities",
                    id = row.id,
                    payload = serializeRow(completed),
                    ops = arrayOf(
                        OutboxSpec(kind = "rpc", target = "complete_activity", payload = payload),
                    ),
                    rowKeys = dueDateOrder,
                )
            }
            // cancelReminder always returns null, so every path that writes ends with a null
            // success.
            return cancelReminder(row.id)
        }
        // Reached only when completion criteria are set and force is false. Nothing is written or
        // cancelled.
        return "ACK" // first press on an activity with completion criteria → the ack sheet
    }

    /**
     * Updates title, description, due date, reminder time and pinned. A synced
     * row rides the `update_activity` rpc with its version; a phone-only row is
     * rewritten and queued again through `create_activity`.
     */
    suspend fun updateActivity(
        holder: ActivityResult<ActivityRow>,
        title: String,
        description: String?,
        dueDate: LocalDate?,
        reminderAt: Instant?,
        pinned: Boolean,
    ) {
        val row = holder.value
        val updated = row.copy(
            title = title.take(200),
            description = description?.trim()?.take(4000)
                ?.takeIf { it.isNotEmpty() },
            dueDate = dueDate?.toString(),
            reminderAt = reminderAt?.toString(),
            pinned = pinned,
            updatedAt = Instant.now().toString(),
        )
        if (row.phoneOnly) {
            c.dataSource.delete("activities", row.id)
            c.dataSource.writeRow(
                table = "activities",
                id = row.id,
                payload = serializeRow(updated),
                ops = arrayOf(
                    OutboxSpec(kind = "rpc", target = "create_activity", payload = buildPayload(updated)),
                ),
                rowKeys = dueDateOrder,
            )
        } else {
            val payload = JsonObject(
                buildMap {
                    put("title", JsonPrimitive(updated.title))
                    // JsonPrimitive of a null string is JsonNull, so a cleared description, due
                    // date or reminder is sent as an explicit null. The create payload omits such
                    // keys instead.
                    put("description", JsonPrimitive(updated.description))
                    put("due_date", JsonPrimitive(updated.dueDate))
                    put("reminder_at", JsonPrimitive(updated.reminderAt))
                    put("pinned", JsonPrimitive(pinned))
                    // A null version leaves the key out rather than sending null.
                    row.version?.let { put("version", JsonPrimitive(it)) }
                },
            )
            c.dataSource.writeRow(
                table = "activities",
                id = row.id,
                payload = serializeRow(updated),
                ops = arrayOf(
                    OutboxSpec(
                        kind = "rpc",
                        target = "update_activity",
                        payload = buildJsonObject {
                            put("p_id", row.id)
                            put("p", payload)
                        },
                    ),
                ),
                rowKeys = dueDateOrder,
            )
        }
        CalendarSync.sync(context = c.context, row = updated)
    }

    /**
     * Resets an activity back to its live status by kind: task (or no kind) →
     * open, meeting → planned, anything else → registered. A synced row rides a
     * status-only `update_activity` rpc; a phone-only row is rewritten and queued
     * again through `create_activity`.
     */
    suspend fun resetStatus(holder: ActivityResult<ActivityRow>) {
        val row = holder.value
        val liveStatus = when (row.kind) {
            "task", null -> "open"
            "meeting" -> "planned"
            else -> "registered"
        }
        val updated = row.copy(status = liveStatus, updatedAt = Instant.now().toString())
        if (row.phoneOnly) {
            c.dataSource.delete("activities", row.id)
            c.dataSource.writeRow(
                table = "activities",
                id = row.id,
                payload = serializeRow(updated),
                ops = arrayOf(
                    OutboxSpec(kind = "rpc", target = "create_activity", payload = buildPayload(updated)),
                ),
                rowKeys = dueDateOrder,
            )
        } else {
            val payload = JsonObject(
                buildMap {
                    put("status", JsonPrimitive(updated.status))
                },
            )
            c.dataSource.writeRow(
                table = "activities",
                id = row.id,
                payload = serializeRow(updated),
                ops = arrayOf(
                    OutboxSpec(
                        kind = "rpc",
                        target = "update_activity",
                        payload = buildJsonObject {
                            put("p_id", row.id)
                            put("p", payload)
                        },
                    ),
                ),
                rowKeys = dueDateOrder,
            )
        }
        CalendarSync.sync(context = c.context, row = updated)
    }

    /** [resetStatus] under the name the tick-off's undo calls. */
    suspend fun setDefaultStatus(holder: ActivityResult<ActivityRow>) = resetStatus(holder)

    /** Cancels the pending local reminder work for this activity; a failure is ignored. */
    private fun cancelReminder(id: String): String? {
        // A cancellation failure cannot undo or fail the completion already written above.
        runCatching {
            WorkScheduler.get(c.context).cancelUniqueWork("activity-reminder:$id")
        }
        return null
    }

    /**
     * The cast relies on ActivityRow encoding as a JSON object.
     */
    private fun serializeRow(row: ActivityRow): JsonObject =
        c.dataSource.json.encodeToJsonElement(ActivityRow.serializer(), row) as JsonObject

    /** The create_activity payload: `p` carries the row fields and a phone dedupe key. */
    private fun buildPayload(row: ActivityRow): JsonObject = buildJsonObject {
        put(
            "p",
            JsonObject(
                buildMap<String, JsonElement> {
                    // A row without a kind is sent as a task, matching resetStatus treating a null
                    // kind like a task.
                    putJsonValue("kind", row.kind ?: "task")
                    putJsonValue("title", row.title)
                    row.description?.let { putJsonValue("description", it) }
                    row.status?.let { putJsonValue("status", it) }
                    row.priority?.let { putJsonValue("priority", it) }
                    row.dueDate?.let { putJsonValue("due_date", it) }
                    row.reminderAt?.let { putJsonValue("reminder_at", it) }
                    // Only a pinned row sends the flag.
                    if (row.pinned == true) putJsonValue("pinned", true)
                    putJsonValue("source_type", row.sourceType ?: "phone_quick_add")
                    // The key depends only on the row id, so every re-queue of the same row
                    // repeats it. For example, id "abc" gives "phone:abc".
                    putJsonValue("dedupe_key", "phone:" + row.id)
                },
            ),
        )
    }

    /**
     * Puts [value] as a JSON element: null, JSON elements, numbers and booleans
     * keep their kind, anything else becomes a string.
     */
    private fun MutableMap<String, JsonElement>.putJsonValue(key: String, value: Any?) {
        put(
            key,
            when (value) {
                null -> JsonNull
                is JsonElement -> value
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            },
        )
    }

    private companion object {
        /**
         * Every write in this repository passes the same due_date ordering.
         */
        val dueDateOrder = RowKeys(sort = "due_date")
    }
}
