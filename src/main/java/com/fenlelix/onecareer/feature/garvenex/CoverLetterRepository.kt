/*
 * Keeps cover letters in a local store through getTimerRepository() and queues each change as an
 * outbox entry for the server. Profile names and job details are read through
 * getPracticeRepository(), with cached job rows tried first. Create, duplicate and update write a
 * row stamped with updated_at locally, but queue the unstamped payload or patch. Deletion queues a
 * delete_prepare RPC and then runs a delete sync for the same row. Generation calls the ai-gateway
 * function and turns its data into a GeneratedLetter, rejecting output with no usable paragraph.
 */
package com.fenlelix.onecareer.feature.garvenex

import app.data.remote.AppContainer
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import letters.GeneratedLetter
import app.coverletter.ui.LetterBody
import app.coverletter.ui.LetterBrief
import letters.parse
import app.ai.chat.CodedChatException
import remote.PracticeRepository
import app.ai.chat.SignedOutChatException
import app.data.OutboxSpec
import app.data.RowKeys
import titles.DisplayTitles

/**
 * Each write to the local store uses the same table name and RowKeys, so all rows for this table
 * are kept under one key set.
 */
class CoverLetterRepository(private val client: AppContainer) {

    private val table = "cover_letters"
    private val updatedAtSpec = RowKeys(createdColumn = "updated_at")

    /**
     * Writes that stamp owner_id call this, so with no signed-in user they throw
     * SignedOutChatException before anything is stored or queued.
     */
    fun getCurrentUserId(): String =
        client.sessionManager.userId() ?: throw SignedOutChatException()

    /**
     * runCatching covers every failure: signed-out, query error, a missing row or a null name.
     * Each of these gives an empty string instead of an exception.
     */
    suspend fun fetchUserFullName(): String = runCatching {
        val uid = getCurrentUserId()
        val select = "select=full_name&id=eq.${uid}&limit=1"
        (client.getPracticeRepository().selectRows("profiles", select)
            .firstOrNull() as? JsonObject)
            ?.get("full_name")
            ?.jsonPrimitive
            ?.contentOrNull
    }.getOrNull().orEmpty()

    /**
     * Gives (company, role), or null when any step throws or when neither the cache nor the server
     * has the row.
     */
    suspend fun fetchJobSummary(applicationId: String): Pair<String, String>? = runCatching {
        // Prefer the locally cached row, fall back to the server.
        val cached = client.getTimerRepository().dao().findRow("job_applications", applicationId)
            ?.let { cached -> client.getTimerRepository().json.parseToJsonElement(cached.json) as? JsonObject }
        // A cached row whose stored text does not parse to a JSON object is treated as a miss, so
        // the server is queried. The inline runCatching lets the return null leave the whole
        // function.
        val row = cached ?: run {
            client.getPracticeRepository().selectRows(
                "job_applications",
                "select=company,role&id=eq.$applicationId&limit=1"
            ).firstOrNull() as? JsonObject
        } ?: return null
        // Absent or JSON null fields become empty strings, so a found row always yields two
        // non-null strings.
        row.getStringField("company") to row.getStringField("role")
    }.getOrNull()

    suspend fun saveNewLetter(
        brief: LetterBrief,
        body: LetterBody,
        method: String,
        generated: GeneratedLetter?,
    ): String {
        val timerRepo = client.getTimerRepository()
        val id = timerRepo.newId()
        // The truncated body feeds both the structured body and the plain content, so the two
        // columns agree.
        val safeBody = body.truncated()
        val payload = buildJsonObject {
            put("id", id)
            put("owner_id", getCurrentUserId())
            put("title", DisplayTitles.titleFor(brief.role, brief.company))
            // Null ids are left out of the payload instead of being written as JSON null.
            if (brief.resumeId != null) put("resume_id", brief.resumeId)
            if (brief.applicationId != null) put("application_id", brief.applicationId)
            // Each text field is trimmed, skipped if blank and capped. For example, a
            // 200-character company name is stored as its first 160 characters.
            brief.company.trim().takeIf { it.isNotBlank() }?.let { put("company_name", it.take(160)) }
            brief.role.trim().takeIf { it.isNotBlank() }?.let { put("job_title", it.take(160)) }
            brief.manager.trim().takeIf { it.isNotBlank() }?.let { put("hiring_manager", it.take(120)) }
            brief.motivation.trim().takeIf { it.isNotBlank() }?.let { put("motivation", it.take(600)) }
            brief.jobDescription.trim().takeIf { it.isNotBlank() }?.let { put("job_description", it.take(20_000)) }
            put("tone", brief.tone.value)
            put("length", brief.length.value)
            put("language", brief.language)
            put("template_code", "meridian")
            put("method", method)
            put("status", "draft")
            put("body", safeBody.toJson())
            put("content", safeBody.toPlainText())
            put("theme", buildJsonObject {
                // The subject uses the trimmed role, so " Designer " becomes "Application for
                // Designer".
                if (brief.role.isNotBlank()) put("subject", JsonPrimitive("Application for ${brief.role.trim()}"))
                // The ai block is written only when a generated letter is passed, carrying its
                // why, questions and keywords lists.
                generated?.let { generatedLetter ->
                    put("ai", buildJsonObject {
                        put("why", JsonArray(generatedLetter.why.map { JsonPrimitive(it) }))
                        put("questions", JsonArray(generatedLetter.questions.map { JsonPrimitive(it) }))
                        put("keywords", JsonArray(generatedLetter.keywords.map { JsonPrimitive(it) }))
                    })
                }
            })
        }
        // Only the local copy carries updated_at. The outbox insert sends the payload without it.
        val row = payload.withUpdatedAt()
        timerRepo.putRecordWithOutbox(
            table,
            id,
            row,
            OutboxSpec(kind = "insert", target = table, payload = payload),
            keys = updatedAtSpec,
        )
        // A first version row is built from the same truncated body and tone, linked to the letter
        // by letter_id.
        val version = buildJsonObject {
            put("letter_id", id)
            put("owner_id", getCurrentUserId())
            // Any method other than "ai" or "smart" is labelled "First draft".
            put("label", when (method) {
                "ai" -> "AI draft"
                "smart" -> "Smart Letter v1"
                else -> "First draft"
            })
            put("body", safeBody.toJson())
            put("tone", brief.tone.value)
        }
        // The version insert is queued after the letter row is stored, under the same table and
        // row id.
        timerRepo.enqueueChange(
            OutboxSpec(kind = "insert", target = "cover_letter_versions", payload = version),
            table = table,
            rowId = id,
        )
        return id
    }

    /**
     * This overwrites the local record with the server's copy. If no row matches, it returns
     * without changing anything. Query errors are not caught here.
     */
    suspend fun loadLetterRow(id: String) {
        val select = "select=id,owner_id,resume_id,application_id,title,company_name,job_title," +
            "hiring_manager,motivation,job_description,tone,length,language,template_code,theme," +
            "body,content,status,method,letter_date,updated_at"
        val row = client.getPracticeRepository().selectRows(
            "cover_letters",
            "$select&id=eq.$id&limit=1"
        ).firstOrNull() as? JsonObject ?: return
        client.getTimerRepository().putRecord(table, row, keys = updatedAtSpec)
    }

    suspend fun duplicateLetter(origin: LetterRow): String {
        val timerRepo = client.getTimerRepository()
        val id = timerRepo.newId()
        val base = timerRepo.json.encodeToJsonElement(LetterRow.serializer(), origin) as JsonObject
        // Map plus lets the right side win. The origin's fields are kept except its id and
        // timestamps, while id, owner, title and status are replaced. For example, "Offer" becomes
        // "Offer (copy)", cut to 160 characters.
        val copy = JsonObject(base.filterKeys { it !in setOf("id", "updated_at", "created_at") } + mapOf(
            "id" to JsonPrimitive(id),
            "owner_id" to JsonPrimitive(getCurrentUserId()),
            "title" to JsonPrimitive("${origin.displayTitle} (copy)".take(160)),
            "status" to JsonPrimitive("draft"),
        ))
        timerRepo.putRecordWithOutbox(
            table,
            id,
            copy.withUpdatedAt(),
            OutboxSpec(kind = "insert", target = table, payload = copy),
            keys = updatedAtSpec,
        )
        return id
    }

    suspend fun deleteLetter(id: String) {
        val timerRepo = client.getTimerRepository()
        // The delete_prepare RPC is queued before the delete sync below, under the same table and
        // row id.
        timerRepo.enqueueChange(
            OutboxSpec(
                kind = "rpc",
                target = "delete_prepare",
                payload = PracticeRepository.jsonObjectOf(
                    "p_type" to "cover_letter",
                    "p_id" to id,
                ),
            ),
            table = table,
            rowId = id,
        )
        // runSync is given a filter instead of a payload, so the delete targets the row by id
        // alone.
        timerRepo.runSync(
            OutboxSpec(kind = "delete", target = table, filter = "id=eq.$id"),
            table = table,
            rowId = id,
        )
    }

    suspend fun updateLetter(origin: LetterRow, patch: JsonObject) {
        val timerRepo = client.getTimerRepository()
        val base = timerRepo.json.encodeToJsonElement(LetterRow.serializer(), origin) as JsonObject
        // Patch keys override the serialized origin. For example, a patch holding only body keeps
        // every other column from origin in the local row.
        val merged = JsonObject(base + patch)
        // Only the patch is sent to the server, filtered by the letter id, while the full merged
        // row is stored locally.
        val spec = OutboxSpec(
            kind = "update",
            target = table,
            payload = patch,
            filter = "id=eq.${origin.id}",
        )
        timerRepo.putRecordWithOutbox(
            table,
            origin.id,
            merged.withUpdatedAt(),
            spec,
            keys = updatedAtSpec,
        )
    }

    suspend fun updateLetterBody(origin: LetterRow, body: LetterBody) {
        updateLetter(
            origin,
            buildJsonObject {
                // Truncation happens before both fields are built, so body and content stay
                // consistent, as in saveNewLetter.
                val safeBody = body.truncated()
                put("body", safeBody.toJson())
                put("content", safeBody.toPlainText())
            }
        )
    }

    /**
     * Throws CodedChatException("ai_failed", "bad_output") when the response has no data object or
     * the parsed body has only blank paragraphs.
     */
    @Throws(CodedChatException::class)
    suspend fun generateLetter(brief: LetterBrief): GeneratedLetter {
        val body = PracticeRepository.jsonObjectOf(
            "feature" to "cover_letter.generate",
            "input" to mapOf(
                "structured" to true,
                "company" to brief.company,
                "job_title" to brief.role,
                "hiring_manager" to brief.manager,
                "motivation" to brief.motivation,
                "job_description" to brief.jobDescription,
                "tone" to brief.tone.value,
                "length" to brief.length.value,
                "language" to brief.language,
                "language_name" to "English",
                "resume_id" to brief.resumeId,
            ),
        )
        val response = client.getPracticeRepository().invokeFunction("ai-gateway", body)
        val data = (response as? JsonObject)?.get("data") as? JsonObject
            ?: throw CodedChatException("ai_failed", "bad_output")
        val letterBody = LetterBody.parse(data["body"])
        // A letter without any non-blank paragraph counts as a failed generation.
        if (letterBody.paragraphs.any { it.isNotBlank() }) {
            return GeneratedLetter(
                body = letterBody,
                why = data.getStringList("why"),
                questions = data.getStringList("questions"),
                keywords = data.getStringList("keywords_used"),
            )
        }
        throw CodedChatException("ai_failed", "bad_output")
    }

    /**
     * In withUpdatedAt, map plus replaces any existing updated_at, and Instant.toString gives
     * ISO-8601 text in UTC.
     */
    companion object {
        /**
         * JsonNull is itself a JsonPrimitive, so it is excluded here. Otherwise its content would
         * give the text "null".
         */
        private fun JsonObject.getStringField(field: String): String =
            (this[field] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content.orEmpty()

        /**
         * Null and non-primitive elements are dropped. A missing or non-array field gives an empty
         * list.
         */
        private fun JsonObject.getStringList(field: String): List<String> =
            (this[field] as? JsonArray)?.mapNotNull {
                (it as? JsonPrimitive)?.takeUnless { n -> n is JsonNull }?.content
            }.orEmpty()

        // Stamps the row with the current time as its updated_at value.
        private fun JsonObject.withUpdatedAt(): JsonObject =
            JsonObject(this + ("updated_at" to JsonPrimitive(Instant.now().toString())))
    }
}
