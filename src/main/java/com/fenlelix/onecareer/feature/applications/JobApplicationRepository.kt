/*
 * Stores job applications and their interview rounds as JSON rows through the container's
 * settingsRepository, sending each row to write together with an OutboxSpec that describes the
 * matching insert or update. Each write builds its fields with toJsonObject. Updates merge those
 * fields over the row already held in the key-value store, which fetchApplication reads and
 * parses. Every write passes COMPANY_QUERY or ROUND_QUERY. Inserting an application and
 * deleteAllForUser need the current user id from sessionRepository and throw MissingTokenException
 * without one.
 */
package com.fenlelix.onecareer.feature.applications

import continuation.OutboxSpec
import continuation.RowKeys
import app.di.AppContainer
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import session.MissingTokenException
import applications.ui.AppForm
import ui.ApplicationStatusMeta
import feature.applications.ui.FetchInterviewRounds
import feature.applications.ui.FetchJobApplications
import feature.applications.ui.RoundForm

class JobApplicationRepository(val client: AppContainer) {
    /** The container, as the applications screen and the form's loader read it. */
    val container: AppContainer get() = client
    /**
     * Returns the same client object as container.
     */
    val store: AppContainer get() = client


    @Throws(MissingTokenException::class)
    suspend fun deleteAllForUser() {
        // The user id is checked first, so nothing runs when there is no session. fetchAll then
        // runs over job_applications with FetchJobApplications, and only after that over
        // interview_rounds with FetchInterviewRounds.
        val userId = client.sessionRepository.currentUserId() ?: throw MissingTokenException()
        client.settingsRepository.fetchAll(
            "job_applications", null,
            COMPANY_QUERY,
            FetchJobApplications(this, userId)
        )
        client.settingsRepository.fetchAll("interview_rounds", null,
            ROUND_QUERY, FetchInterviewRounds(this)
        )
    }

    suspend fun upsertApplication(id: String?, form: AppForm, date: LocalDate): String {
        // The `in` check tests the keys of metaByStatus, so a status missing from that map is
        // stored as "saved".
        val status = if (form.status in ApplicationStatusMeta.metaByStatus) form.status else "saved"
        val urlT = form.jobUrl.trim()
        // Only keep URLs that look like http(s) links
        val jobUrl = if (!urlT.matches("^https?://\\S+$".toRegex())) null else urlT
        // Text is cut to column limits and blank optional fields become JSON null. applied_on is
        // only set for non-saved statuses, falling back to the given date when the form has none.
        val patch = toJsonObject(
            "company" to form.company.take(160),
            "role" to form.role.take(160),
            "location" to form.location.take(120).ifEmpty { null },
            "job_url" to jobUrl,
            "status" to status,
            "job_description" to form.jobDescription.take(20000).ifEmpty { null },
            "resume_id" to form.resumeId,
            "notes" to form.notes.take(4000).ifEmpty { null },
            "applied_on" to (if (status != "saved") (form.appliedOn ?: date.toString()) else null),
        )
        val now = Instant.now().toString()
        // Insert path: the server-side fields id, owner_id and both timestamps are added to the
        // patch, and the same full row goes to the outbox payload.
        if (id == null) {
            val newId = client.settingsRepository.newId()
            val uid = client.sessionRepository.currentUserId() ?: throw MissingTokenException()
            val query = mapOf(
                "id" to JsonPrimitive(newId),
                "owner_id" to JsonPrimitive(uid),
                "created_at" to JsonPrimitive(now),
                "updated_at" to JsonPrimitive(now),
            )
            val row = JsonObject(patch + query)
            client.settingsRepository.write(
                "job_applications", newId, row,
                arrayOf(OutboxSpec("insert", "job_applications", payload = row)),
                COMPANY_QUERY,
            )
            return newId
        }
        // Update path: the outbox carries only the changed fields, filtered by id, while the
        // stored copy is the existing row with these fields laid over it. If nothing is stored
        // yet, the stored copy is the patch alone.
        val row = JsonObject(patch + ("updated_at" to JsonPrimitive(now)))
        val existing = fetchApplication("job_applications", id)
        client.settingsRepository.write(
            "job_applications", id, JsonObject((existing ?: JsonObject(emptyMap())) + row),
            arrayOf(OutboxSpec("update", "job_applications", "id=eq.$id", row)),
            COMPANY_QUERY,
        )
        return id
    }

    suspend fun updateStatus(id: String, status: String, date: LocalDate) {
        val existing = fetchApplication("job_applications", id)
        // JsonNull is itself a JsonPrimitive, so without takeIf a stored null would come back as
        // the text "null".
        val previousAppliedOn = (existing?.get("applied_on") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        val now = Instant.now().toString()
        val patch = toJsonObject(
            "status" to status,
            "updated_at" to now,
            "applied_on" to (if (status == "applied") date.toString() else previousAppliedOn),
        )
        client.settingsRepository.write(
            "job_applications", id, JsonObject((existing ?: JsonObject(emptyMap())) + patch),
            arrayOf(OutboxSpec("update", "job_applications", "id=eq.$id", patch)),
            COMPANY_QUERY,
        )
    }

    suspend fun insertInterviewRound(applicationId: String, roundNo: Int, form: RoundForm): String {
        val id = client.settingsRepository.newId()
        val row = toJsonObject(
            "id" to id,
            "application_id" to applicationId,
            "round_no" to roundNo,
            "round_type" to form.type,
            "title" to form.title.trim().ifEmpty { null },
            "scheduled_at" to form.at?.toString(),
            "duration_min" to form.durationMin,
            "mode" to form.mode,
            "place" to form.place.trim().ifEmpty { null },
            "notes" to form.notes.trim().ifEmpty { null },
            "status" to "scheduled",
        )
        // The caller supplies roundNo, and every new round starts as "scheduled". applicationId is
        // passed after ROUND_QUERY.
        client.settingsRepository.write(
            "interview_rounds", id, row,
            arrayOf(OutboxSpec("insert", "interview_rounds", payload = row)),
        ROUND_QUERY, applicationId)
        return id
    }

    suspend fun fetchApplication(table: String, id: String): JsonObject? {
        // Gives null both when no row is stored and when the body does not parse to a JSON object,
        // since runCatching swallows both the parse error and the failed cast.
        val row = client.settingsRepository.keyValueStore().get(table, id) ?: return null
        return runCatching {
            client.settingsRepository.json.parseToJsonElement(row.body) as JsonObject
        }.getOrNull()
    }

    companion object {
        val COMPANY_QUERY = RowKeys(title = "company", sort = "updated_at")
        val ROUND_QUERY = RowKeys(title = "title", sort = "scheduled_at", parent = "application_id")

        // Wraps plain values as JSON primitives; JSON elements are kept as they are.
        fun toJsonObject(vararg pairs: Pair<String, Any?>) : JsonObject {
            // Objects that are not numbers or booleans are stored through toString, so a LocalDate
            // becomes its ISO text. If a key repeats, associate keeps the last value.
            return kotlinx.serialization.json.JsonObject(pairs.associate { it.first to (when (val v = it.second) {
                null -> kotlinx.serialization.json.JsonNull
                is kotlinx.serialization.json.JsonElement -> v
                is Number -> kotlinx.serialization.json.JsonPrimitive(v)
                is Boolean -> kotlinx.serialization.json.JsonPrimitive(v)
                else -> kotlinx.serialization.json.JsonPrimitive(v.toString())
            }) })
        }

    }
}
