/*
 * Holds one activity record decoded from JSON with kotlinx.serialization, and computes display
 * values from its raw fields: a local calendar day, whether it counts as done, whether it lacks an
 * owner, and how many required checklist items remain open. Every derived value is recomputed from
 * the fields on each read.
 */
package com.fenlelix.onecareer.feature.activities

import app.activities.ActivityStatuses
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Fields missing from the JSON take these defaults, so an absent kind reads as "task", status as
 * "open" and priority as 3; snake_case keys map through SerialName.
 */
@Serializable
data class ActivityRow(
    val id: String,
    val kind: String? = "task",
    val title: String = "",
    val description: String? = null,
    val status: String? = "open",
    val priority: Int? = 3,
    @SerialName("due_date") val dueDate: String? = null,
    @SerialName("due_at") val dueAt: String? = null,
    @SerialName("starts_at") val startsAt: String? = null,
    @SerialName("ends_at") val endsAt: String? = null,
    val location: String? = null,
    @SerialName("is_mandatory") val mandatory: Boolean? = false,
    @SerialName("completion_criteria") val completionCriteria: String? = null,
    val checklist: JsonElement? = null,
    @SerialName("source_type") val sourceType: String? = null,
    @SerialName("reminder_at") val reminderAt: String? = null,
    val pinned: Boolean? = false,
    val version: Int? = null,
    @SerialName("owner_id") val ownerId: String? = null,
    @SerialName("dedupe_key") val dedupeKey: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
) {
    /** The local calendar day of the row: due date first, else due or start instant; null when none parses. */
    val day: LocalDate?
        get() {
            // The system zone is only used when a full instant has to be converted to a local day.
            val zone = ZoneId.systemDefault()
            // Only the first ten characters are parsed, so a value carrying a time suffix still
            // yields its date part; a parse failure falls through to the instants instead of
            // throwing.
            if (dueDate != null) runCatching { return LocalDate.parse(dueDate!!.take(10)) }.getOrNull()?.let { return it }
            val anchor = dueAt ?: startsAt
            // An instant that cannot be parsed also yields null, not an exception.
            if (anchor != null) runCatching { return Instant.parse(anchor).atZone(zone).toLocalDate() }.getOrNull()?.let { return it }
            return null
        }

    val done: Boolean
        get() = status in ActivityStatuses.statuses

    /** True when the row has no owner. */
    val phoneOnly: Boolean
        get() = ownerId == null

    /** Required checklist items not yet marked done. */
    val requiredLeft: Int
        get() {
            // A null or non-array checklist counts as zero.
            val items = checklist as? kotlinx.serialization.json.JsonArray ?: return 0
            return items.count { el ->
                val o = el as? kotlinx.serialization.json.JsonObject ?: return@count false
                // Comparing content to "true" accepts both JSON true and the string "true";
                // missing or non-primitive flags count as false, so
                // [{required:true,done:false},{required:true,done:true}] gives 1.
                val req = (o["required"] as? kotlinx.serialization.json.JsonPrimitive)?.content == "true"
                val done = (o["done"] as? kotlinx.serialization.json.JsonPrimitive)?.content == "true"
                req && !done
            }
        }
}
