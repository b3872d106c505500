/*
 * Keeps a user's cover letters in the local store and mirrors every change to the server through
 * queued outbox operations. Creates, copies, edits and deletes change the cached row first,
 * stamping a fresh `updated_at`, and queue the matching insert, update, delete or rpc for replay.
 * Reads go the other way: server selects are written into the same cache, which the letter screens
 * observe through `table`. AI drafts come from the `ai-gateway` function and are then saved like
 * any other new letter. Every owner-scoped call needs a signed-in user, because `currentUserId`
 * throws otherwise.
 */
package com.fenlelix.onecareer.feature.garvenex

import alumni.ui2.renderLetterPdf
import api.ApiException
import api.MissingTokenException
import api.RestClient
import app.assess.ui.TitleFormatter
import app.garvenex.AiLetterResult
import app.garvenex.LetterBody
import app.garvenex.LetterBrief
import app.garvenex.fromJson
import app.analytics.buildPdfFileName
import app.di.AppContainer
import app.resume.editor.ResumeBasics
import app.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import continuation.OutboxSpec
import continuation.RowKeys
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import java.time.Instant
import kotlinx.coroutines.flow.first

/**
 * Cover-letter persistence and AI draft generation: creates through the local-first
 * store, updates the sanitized body + searchable `content`, deletes after a
 * `delete_prepare` call, and calls the `ai-gateway` function for drafts.
 */
class CoverLetterStore(val client: AppContainer) {

    /**
     * Prefers the cached application row and only queries the server when none is cached or it
     * does not parse as an object. `runCatching` is inline, so `return null` leaves the whole
     * function. Any thrown error, including a missing session, also ends as null.
     */
    suspend fun loadJobInfo(id: String): Pair<String, String>? = runCatching {
        val row = client.localStore.dao().findRow("job_applications", id)
            ?.let { client.localStore.json.parseToJsonElement(it.json) as? JsonObject }
            ?: ((client.profileRepository.select(
                "job_applications",
                "select=company,role&id=eq.$id&limit=1",
            ) as? JsonArray)?.firstOrNull() as? JsonObject)
            ?: return null
        // Absent or JSON-null fields become empty strings, so a row without a company yields ("",
        // role).
        stringField("company", row) to stringField("role", row)
    }.getOrNull()

    /**
     * Returns the new row id. The letter's own insert is handed to the store before the
     * first-version insert is enqueued under the same table and id.
     */
    suspend fun createLetter(
        brief: LetterBrief,
        body: LetterBody,
        method: String,
        extras: AiLetterResult?,
    ): String {
        val store = client.localStore
        val id = store.newId()
        // One sanitized body feeds `body`, the searchable `content` and the version row, so all
        // three stay consistent.
        val clean = body.sanitized()
        val title = TitleFormatter.letterTitle(brief.role, brief.company)
        val row = buildJsonObject {
            put("id", id)
            // Throws `MissingTokenException` before anything is stored when no user is signed in.
            put("owner_id", currentUserId())
            put("title", title)
            brief.resumeId?.let { put("resume_id", it) }
            brief.applicationId?.let { put("application_id", it) }
            // Optional text is trimmed, then capped, and is left out when empty. A 200-character
            // company is stored as its first 160 characters, and a blank one is not stored at all.
            brief.company.trim().take(160).takeIf { it.isNotEmpty() }?.let {
                put("company_name", it)
            }
            brief.role.trim().take(160).takeIf { it.isNotEmpty() }?.let {
                put("job_title", it)
            }
            brief.manager.trim().take(120).takeIf { it.isNotEmpty() }?.let {
                put("hiring_manager", it)
            }
            brief.motivation.trim().take(600).takeIf { it.isNotEmpty() }?.let {
                put("motivation", it)
            }
            brief.jobDescription.trim().take(20_000).takeIf { it.isNotEmpty() }?.let {
                put("job_description", it)
            }
            put("tone", brief.tone.value)
            put("length", brief.length.value)
            put("language", brief.language)
            put("template_code", "meridian")
            put("method", method)
            put("status", "draft")
            put("body", clean.toJson())
            put("content", clean.toPlainText())
            // `subject` is added only for a non-blank role. The `ai` block appears only when
            // `extras` is given.
            put("theme", buildJsonObject {
                if (brief.role.isNotBlank()) {
                    put("subject", "Application for ${brief.role.trim()}")
                }
                extras?.let {
                    put("ai", buildJsonObject {
                        put("why", JsonArray(it.why.map(::JsonPrimitive)))
                        put("questions", JsonArray(it.questions.map(::JsonPrimitive)))
                        put("keywords", JsonArray(it.keywords.map(::JsonPrimitive)))
                    })
                }
            })
        }
        // Only the cached copy carries `updated_at`; the queued insert sends `row` without it.
        store.upsertLocal(
            TABLE, id, row.withUpdatedAt(), orderOption = orderOption,
            outbox = arrayOf(OutboxSpec("insert", "cover_letters", payload = row)),
        )
        store.enqueue(TABLE, id, OutboxSpec("insert", "cover_letter_versions", payload = buildJsonObject {
            put("letter_id", id)
            put("owner_id", currentUserId())
            // For example, "smart" is labelled "Smart Letter v1", and any method other than "ai"
            // or "smart" is labelled "First draft".
            put("label", when (method) {
                "ai" -> "AI draft"
                "smart" -> "Smart Letter v1"
                else -> "First draft"
            })
            put("body", clean.toJson())
            put("tone", brief.tone.value)
        }))
        return id
    }

    /**
     * The `delete_prepare` rpc is enqueued before the local delete and its queued server delete.
     */
    suspend fun deleteLetter(id: String) {
        client.localStore.enqueue(TABLE, id, OutboxSpec(
            kind = "rpc", target = "delete_prepare",
            payload = RestClient.jsonOf("p_type" to "cover_letter", "p_id" to id),
        ))
        client.localStore.deleteLocal(TABLE, id, OutboxSpec("delete", "cover_letters", filter = "id=eq.$id"))
    }

    suspend fun copyLetter(row: LetterRow): String {
        val store = client.localStore
        val id = store.newId()
        // Every serialized field is carried over except the id and both timestamps. The copy's
        // title is cut to 160 characters after " (copy)" is appended, so a long title can lose the
        // suffix.
        val encoded = store.json.encodeToJsonElement(LetterRow.serializer(), row) as JsonObject
        val copy = buildJsonObject {
            encoded.forEach { (key, value) ->
                if (key !in listOf("id", "updated_at", "created_at")) put(key, value)
            }
            put("id", id); put("owner_id", currentUserId())
            put("title", "${row.displayTitle} (copy)".take(160))
            put("status", "draft")
        }
        store.upsertLocal(TABLE, id, copy.withUpdatedAt(), orderOption = orderOption,
            outbox = arrayOf(OutboxSpec("insert", "cover_letters", payload = copy)))
        return id
    }

    /**
     * `language_name` is sent as "English" whatever `brief.language` is. The reply's
     * `keywords_used` becomes the result's keywords, which `createLetter` stores under
     * `theme.ai.keywords`.
     */
    @Throws(ApiException::class)
    suspend fun generateDraft(brief: LetterBrief): AiLetterResult {
        val response = client.profileRepository.invokeFunction("ai-gateway", RestClient.jsonOf(
            "feature" to "cover_letter.generate",
            "input" to mapOf(
                "structured" to true, "company" to brief.company,
                "job_title" to brief.role, "hiring_manager" to brief.manager,
                "motivation" to brief.motivation, "job_description" to brief.jobDescription,
                "tone" to brief.tone.value, "length" to brief.length.value,
                "language" to brief.language, "language_name" to "English",
                "resume_id" to brief.resumeId,
            ),
        ))
        val data = (response as? JsonObject)?.get("data") as? JsonObject
            ?: throw ApiException("ai_failed", "bad_output")
        val body = LetterBody.fromJson(data["body"])
        // `all` is true on an empty list, so a body with no paragraphs is rejected just like one
        // with only blank paragraphs.
        if (body.paragraphs.all { it.isBlank() })
            throw ApiException("ai_failed", "bad_output")
        return AiLetterResult(
            body,
            stringList("why", data),
            stringList("questions", data),
            stringList("keywords_used", data),
        )
    }

    /** The offline collection the letter screens observe. */
    val table: String get() = TABLE

    /** Replaces the cached letters with the user's 200 most recently updated ones. */
    suspend fun refresh() {
        // Only rows owned by the current user are requested, newest `updated_at` first, at most
        // 200 of them.
        client.localStore.fetchAndStore(TABLE, null, orderOption) {
            client.profileRepository.select(
                TABLE,
                "select=id,owner_id,resume_id,application_id,title,company_name,job_title," +
                    "hiring_manager,motivation,job_description,tone,length,language,template_code,theme," +
                    "body,content,status,method,letter_date,updated_at" +
                    "&owner_id=eq.${currentUserId()}&order=updated_at.desc&limit=200",
            )
        }
    }

    /**
     * Writes the server row into the cache when one exists. When none comes back, the cache is
     * left as it was.
     */
    suspend fun refresh(id: String) = fetchLetter(id)

    /** The editor's saves: the body, and the job the letter is written for, of the cached row [id]. */
    suspend fun saveBody(id: String, body: LetterBody) {
        // Does nothing when the row is not cached.
        localRow(id)?.let { updateContent(it, body) }
    }

    /**
     * Unlike `createLetter`, these values are capped but not trimmed, and empty strings are stored
     * rather than omitted.
     */
    suspend fun updateJob(id: String, company: String, role: String, manager: String) {
        localRow(id)?.let {
            updateLetter(it, buildJsonObject {
                put("company_name", company.take(160)); put("job_title", role.take(160)); put("hiring_manager", manager.take(120))
            })
        }
    }

    suspend fun delete(id: String) = deleteLetter(id)

    /** A new letter drafted by `cover_letter.generate` from [brief] and saved as an AI letter. */
    suspend fun create(brief: LetterBrief): String {
        val draft = generateDraft(brief)
        return createLetter(brief, draft.body, "ai", draft)
    }

    /** The company and role of the application a letter is written for. */
    suspend fun applicationJob(id: String): JobDetails? =
        loadJobInfo(id)?.let { (company, role) -> JobDetails(company, role, null) }

    /** The company, role and hiring manager a job posting names on its "Company:", "Role:" and "Hiring manager:" lines. */
    fun draftJob(posting: String): JobDetails {
        // Returns the value from the first line whose text before the first colon, trimmed and
        // lowercased, exactly matches a label and whose value is non-empty. `limit = 2` keeps
        // later colons, so "Role: Engineer: Backend" gives "Engineer: Backend". Lines without a
        // colon are skipped.
        fun field(vararg labels: String): String? = posting.lines().firstNotNullOfOrNull { line ->
            val (label, value) = line.split(':', limit = 2).takeIf { it.size == 2 } ?: return@firstNotNullOfOrNull null
            value.trim().takeIf { label.trim().lowercase() in labels && it.isNotEmpty() }
        }
        return JobDetails(field("company", "organisation", "employer"), field("role", "title", "job title", "position"), field("hiring manager", "contact"))
    }

    /**
     * The preview's Share: the letter drawn on A4 pages in its design under the resume's name and
     * contacts ([renderLetterPdf]), handed to the share sheet as a PDF named after the resume's
     * name (else the letter's title); fails when no app can receive it.
     */
    suspend fun shareLetter(context: android.content.Context, row: LetterRow, resume: ResumeBasics?) {
        // PDF drawing runs on the Default dispatcher so the caller's thread is not blocked.
        val bytes = withContext(Dispatchers.Default) { renderLetterPdf(row.letter, row, resume) }
        val name = resume?.name?.takeIf { it.isNotBlank() } ?: row.displayTitle
        val title = row.role?.let { "Application for $it" } ?: row.displayTitle
        // `check` throws an `IllegalStateException` carrying this message when `shareFile` returns
        // false.
        check(ShareHelper.shareFile(context, bytes, buildPdfFileName(name, "Cover letter"), "application/pdf", title, null)) {
            "No app on this phone can receive a PDF."
        }
    }

    /**
     * Reads only the first emission of the cached row, so it returns null when the row is not
     * cached.
     */
    private suspend fun localRow(id: String): LetterRow? =
        client.localStore.fetchOne(TABLE, id, LetterRow.serializer()).first()?.item

    private fun currentUserId(): String =
        client.sessionRepository.currentUserId() ?: throw MissingTokenException()

    /**
     * Returns "" on any failure, on a missing session, or when the profile has no name.
     */
    suspend fun loadFullName(): String = runCatching {
        (((client.profileRepository.select(
            "profiles", "select=full_name&id=eq.${currentUserId()}&limit=1",
        ) as? JsonArray)?.firstOrNull() as? JsonObject)?.get("full_name") as? JsonPrimitive)?.contentOrNull.orEmpty()
    }.getOrDefault("")

    /**
     * Requests the same columns as `refresh`, then caches the row only if one is returned.
     */
    suspend fun fetchLetter(id: String) {
        ((client.profileRepository.select(
            "cover_letters",
            "select=id,owner_id,resume_id,application_id,title,company_name,job_title," +
                "hiring_manager,motivation,job_description,tone,length,language," +
                "template_code,theme,body,content,status,method,letter_date,updated_at" +
                "&id=eq.$id&limit=1",
        ) as? JsonArray)?.firstOrNull() as? JsonObject)?.let {
            client.localStore.cacheRow(TABLE, it, orderOption)
        }
    }

    /**
     * Keys in `json` override the serialized row's values in the cached copy. The queued update
     * sends only `json`, filtered to this id, so `updateJob`'s call sends exactly three fields.
     */
    suspend fun updateLetter(row: LetterRow, json: JsonObject) {
        val merged = JsonObject(
            (client.localStore.json.encodeToJsonElement(LetterRow.serializer(), row) as JsonObject) + json,
        )
        client.localStore.upsertLocal(TABLE, row.id, merged.withUpdatedAt(), orderOption = orderOption,
            outbox = arrayOf(OutboxSpec("update", "cover_letters",
                filter = "id=eq.${row.id}", payload = json)))
    }

    /**
     * `body` and `content` are written together so the search text matches the stored body.
     */
    suspend fun updateContent(row: LetterRow, body: LetterBody) {
        val clean = body.sanitized()
        updateLetter(row, buildJsonObject {
            put("body", clean.toJson())
            put("content", clean.toPlainText())
        })
    }

    private companion object {
        fun stringField(key: String, json: JsonObject): String =
            (json[key] as? JsonPrimitive)?.contentOrNull.orEmpty()

        /**
         * Elements that are not primitives, and JSON nulls, are dropped instead of failing.
         */
        fun stringList(key: String, json: JsonObject): List<String> =
            (json[key] as? JsonArray)?.mapNotNull {
                (it as? JsonPrimitive)?.contentOrNull
            }.orEmpty()

        /**
         * Replaces any existing `updated_at` with the current instant in ISO-8601 form.
         */
        fun JsonObject.withUpdatedAt() = JsonObject(this + ("updated_at" to JsonPrimitive(Instant.now().toString())))
        const val TABLE = "cover_letters"
        /**
         * Passed on every cache write so cached letters stay ordered by `updated_at`.
         */
        val orderOption = RowKeys(sort = "updated_at")
    }
}

/** The job a letter is written for, as the new-letter form fills it. */
data class JobDetails(val company: String?, val role: String?, val manager: String?)
