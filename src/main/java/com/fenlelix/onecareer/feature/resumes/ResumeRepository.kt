/*
 * Keeps the signed-in user's resumes in a local "resumes" table and sends each change to the
 * server through an outbox. Writes go through settingsRepository.writeWithOutbox, which gets the
 * full row to cache plus an OutboxSpec holding only the fields to send; reads come from fetchOne
 * on the same table. Direct server reads use profileRepository.select, and AI drafting uses
 * invokeFunction on "ai-gateway", where any unusable reply becomes ApiException("ai_failed",
 * "bad_output"). Several members are aliases so that different screens can call one operation
 * under their own names.
 */
package com.fenlelix.onecareer.feature.resumes

import continuation.OutboxSpec
import continuation.SyncColumns
import app.di.AppContainer
import app.resume.LoadResumesAction
import app.resume.editor.ResumeContent
import app.resume.editor.SectionKind
import app.resume.editor.createSection
import app.resume.editor.parse
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import remote.ApiException
import remote.MissingTokenException
import remote.RestClient

/**
 * Holds no resume data itself; each operation goes through the container's settings, session or
 * profile repository.
 */
class ResumeRepository(val client: AppContainer) {
    private val table = "resumes"
    /**
     * Passed to every local store, fetch and write so that "updated_at" is treated as the row's
     * change timestamp.
     */
    private val updatedAtColumn = SyncColumns(updatedAt = "updated_at")
    /** The container and the offline collection the resumes screen observes. */
    val container: AppContainer get() = client
    val path: String get() = table

    /** Replaces the cached resumes with the signed-in user's rows ([LoadResumesAction]). */
    suspend fun refresh() {
        // The lambda loads the rows with LoadResumesAction, built with this repository.
        client.settingsRepository.fetchAndStore(table, null, updatedAtColumn) { LoadResumesAction(this)() }
    }
    /**
     * Throws MissingTokenException before anything is stored if no user is signed in. A title of "
     * " becomes "Untitled resume"; any title is cut to 120 characters. Optional fields go into the
     * payload only when non-blank, is_primary only when true, and ats_score only when non-null.
     */
    suspend fun createResume(title: String, templateCode: String, content: ResumeContent, targetJobTitle: String? = null, jobDescription: String? = null, isPrimary: Boolean = false, atsScore: Int? = null): String {
        // The id is made locally, so it can be returned and used before the server has the row.
        val id = client.settingsRepository.newId()
        val ownerId = client.sessionRepository.currentUserId() ?: throw MissingTokenException()
        val cleanTitle = title.trim().ifBlank { "Untitled resume" }.take(120)
        val payload = buildJsonObject {
            put("id", id); put("owner_id", ownerId); put("title", cleanTitle)
            put("template_code", templateCode); put("content", content.toJson())
            targetJobTitle?.takeIf { it.isNotBlank() }?.let { put("target_job_title", it.take(120)) }
            jobDescription?.takeIf { it.isNotBlank() }?.let { put("job_description", it.take(20000)) }
            if (isPrimary) put("is_primary", true); if (atsScore != null) put("ats_score", atsScore)
        }
        // Only the cached copy gets an "updated_at" of now; the outbox insert payload goes without
        // it.
        client.settingsRepository.writeWithOutbox(table,id,JsonObject(payload + ("updated_at" to JsonPrimitive(Instant.now().toString()))),OutboxSpec("insert", "resumes", payload=payload),updatedAtColumn); return id
    }

    fun getResume(id: String) = client.settingsRepository.fetchOne(table, id, ResumeRow.serializer())

    suspend fun refreshResume(id: String) {
        // Skips the cache and reads one row by id with an explicit column list; if the reply is
        // not an array holding an object, nothing is stored.
        val rows = client.profileRepository.select("resumes", "select=id,owner_id,title,template_code,theme,content,target_job_title,job_description,ats_score,is_primary,version,updated_at&id=eq.$id&limit=1")
        ((rows as? JsonArray)?.firstOrNull() as? JsonObject)?.let { client.settingsRepository.storeRow(table, it, updatedAtColumn) }
    }
    /** [patchResume] under the name the design picker's apply step calls. */
    suspend fun updateTemplate(row: ResumeRow, patch: JsonObject) = patchResume(row, patch)
    fun fetchResume(id: String) = getResume(id)
    suspend fun patchResume(row: ResumeRow, patch: JsonObject) {
        // Later keys win when the maps are added, so the patch overrides the row and the timestamp
        // overrides both: a row titled "A" with patch title "B" is cached as "B". The outbox gets
        // only the patch, filtered by id.
        val merged = client.settingsRepository.json.encodeToJsonElement(ResumeRow.serializer(), row) as JsonObject + patch + JsonObject(JsonObject(emptyMap()) + ("updated_at" to JsonPrimitive(Instant.now().toString())))
        client.settingsRepository.writeWithOutbox(table,row.id,JsonObject(merged),OutboxSpec("update", "resumes", "id=eq.${row.id}", patch),updatedAtColumn)
    }

    suspend fun updateResumeContent(row: ResumeRow, content: ResumeContent) {
        patchResume(row, JsonObject(mapOf("content" to content.toJson())))
    }

    suspend fun saveResumeVersion(resumeId: String) {
        // The label is 14 characters, so take(80) leaves it as it is; p_summary is sent as null.
        client.profileRepository.rpc("save_resume_version", RestClient.buildJson("p_resume" to resumeId, "p_label" to "Saved on phone".take(80), "p_summary" to null))
    }

    // Owner's full name and whether the account is a student or still in school; ("", false) on any failure.
    suspend fun loadOwnerProfile(): Pair<String, Boolean> = runCatching {
        val ownerId = client.sessionRepository.currentUserId() ?: throw MissingTokenException()
        // Uses the first matching profile row; with no row, every field reads as null.
        val row = client.profileRepository.select("profiles", "select=full_name,account_type,life_stage&id=eq.$ownerId&limit=1").let { it as? JsonArray }?.firstOrNull() as? JsonObject
        val lifeStage = (row?.get("life_stage") as? JsonPrimitive)?.content
        // True when account_type is "student" or life_stage is one of the three listed; with no
        // profile row this is false and the name is "".
        val studentLike = (row?.get("account_type") as? JsonPrimitive)?.content == "student" ||
            lifeStage in setOf("school", "senior_school", "college")
        ((row?.get("full_name") as? JsonPrimitive)?.contentOrNull ?: "") to studentLike
    }.getOrDefault("" to false)

    /**
     * Sends at most 8000 characters of the job description with the current resume, and rejects a
     * reply that has no data object or parses to no sections.
     */
    suspend fun generateResumeContent(resume: ResumeContent, jobDescription: String): ResumeContent {
        val body = client.profileRepository.invokeFunction("ai-gateway", RestClient.buildJson(
            "feature" to "resume.generate",
            "input" to mapOf("job_description" to jobDescription.take(8000), "resume" to resume.toJson()),
        )) as? JsonObject
        val data = body?.get("data") as? JsonObject ?: throw ApiException("ai_failed", "bad_output")
        val generated = ResumeContent.parse(data)
        if (generated.sections.isEmpty()) throw ApiException("ai_failed", "bad_output")
        // Keeps the input's basics, except that name and headline take the generated values when
        // those are not blank.
        return generated.copy(basics = resume.basics.copy(
            name = generated.basics.name.ifBlank { resume.basics.name },
            headline = generated.basics.headline.ifBlank { resume.basics.headline },
        ))
    }

    /**
     * The role is cut to 160 characters; tone and page count are fixed.
     */
    suspend fun generateResumeDraft(targetRole: String, jobDescription: String): Pair<ResumeContent, List<String>> {
        val body = client.profileRepository.invokeFunction("ai-gateway", RestClient.buildJson(
            "feature" to "resume.create",
            "input" to mapOf(
                "target_role" to targetRole.take(160),
                "job_description" to jobDescription.take(8000),
                "tone" to "impact",
                "pages" to 1,
            ),
        )) as? JsonObject
        val data = body?.get("data") as? JsonObject ?: throw ApiException("ai_failed", "bad_output")
        val parsed = ResumeContent.parse(data)
        val summary = (data["summary"] as? JsonPrimitive)?.content?.trim().orEmpty()
        // Prepend a summary section only when the output has none yet.
        val withSummary = if (summary.isBlank() || parsed.sections.any { it.kind == SectionKind.SUMMARY }) parsed
        else parsed.copy(sections = listOf(createSection(SectionKind.SUMMARY).copy(text = summary)) + parsed.sections)
        if (withSummary.sections.isEmpty()) throw ApiException("ai_failed", "bad_output")
        // Returns the draft with the "why" strings; items that are not primitives are dropped, and
        // a missing array gives an empty list.
        return withSummary to (data["why"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
    }

    suspend fun deleteResume(id: String) {
        // The delete_prepare RPC is queued before the local delete, so the outbox holds it ahead
        // of the delete request.
        val outbox = OutboxSpec("rpc", "delete_prepare", payload = RestClient.buildJson("p_type" to "resume", "p_id" to id))
        client.settingsRepository.enqueue(table, id, outbox)
        client.settingsRepository.delete(table, id, OutboxSpec("delete", "resumes", "id=eq.$id"))
    }
    /**
     * The " (copy)" suffix still passes through createResume's 120-character cut, so a long title
     * can lose it. isPrimary and atsScore are not copied and fall back to false and null.
     */
    suspend fun duplicateResume(row: ResumeRow): String = createResume("${row.title} (copy)", row.template.code, row.parsed, row.targetJobTitle, row.jobDescription)
    suspend fun setPrimaryResume(row: ResumeRow, all: ArrayList<ResumeRow>) {
        // Clears every other primary in all with one patch each, then marks row; primaries missing
        // from all stay set.
        all.filter { it.id != row.id && it.isPrimary == true }.forEach { patchResume(it, buildJsonObject { put("is_primary", false) }) }
        patchResume(row, buildJsonObject { put("is_primary", true) })
    }

    // The resume editor's call forms.
    fun resumeFlow(id: String) = getResume(id)
    suspend fun refresh(id: String) = refreshResume(id)
    suspend fun saveContent(row: ResumeRow, content: ResumeContent) = updateResumeContent(row, content)
    /**
     * The title is sent as given, without createResume's trim, blank fallback or length cap.
     */
    suspend fun rename(row: ResumeRow, title: String) = patchResume(row, buildJsonObject { put("title", title) })
    suspend fun delete(row: ResumeRow) = deleteResume(row.id)
}
