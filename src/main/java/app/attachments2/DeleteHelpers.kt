package app.attachments2

import app.account.status.JsonFieldReader
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal object DeleteHelpers {

    /** Table, owner column and label for each deletable record type. */
    private val tables: Map<String, Meta> = mapOf(
        "document" to Meta("documents", "owner_id", "file"),
        "certificate" to Meta("certificates", "user_id", "certificate"),
        "employment" to Meta("employment_records", "owner_id", "job"),
        "education" to Meta("education_records", "owner_id", "study record"),
        "reward" to Meta("rewards", "owner_id", "award"),
        "project" to Meta("projects", "owner_id", "project"),
    )

    private val documentTypes: Set<String> = setOf("document")

    /** Lower-case UUID shape, checked by [isUuid]. */
    private val uuidPattern = Regex("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")

    /**
     * Builds the delete steps in leaf-to-root order: dependents before their parent [Row], and the
     * [FilesSelection] last. Empty when the type is unknown, the preview failed or the id isn't a UUID.
     */
    fun buildPlan(p: Preview, includeFiles: Boolean, uid: String): List<Labeled> {
        val type = p.type
        // A null type also lands here, because no Meta is keyed by null.
        val meta = tables[type] ?: return emptyList()
        val id = p.id
        // Checking the id here lets the id!! and type!! below never throw.
        if (!p.ok || !isUuid(id)) return emptyList()
        val steps = ArrayList<Labeled>()
        val plan = p.plan
        addIds(steps, "entity_links", plan["entity_links"], "links")
        addIds(steps, "notifications", plan["notifications"], "notifications")
        addIds(steps, "ai_items", plan["ai_items"], "ai")
        addIds(steps, "skill_evidence", plan["skill_evidence"], "evidence")
        // Malformed links are dropped one by one rather than failing the whole plan.
        val pairs = p.activityLinks.filter {
            isUuid(it.activityId) && isUuid(it.entityId) && it.entityType.length <= 40
        }
        for (chunk in pairs.chunked(100)) {
            steps.add(Pairs(chunk))
        }
        addIds(steps, "journey_items", plan["journey_items"], "journey")
        // The record itself is removed by its own row step, not as an activity.
        addIds(steps, "activities", plan["activities"]?.filter { it != id }, "activities")
        if (type != "document") {
            addIds(steps, "attachments", plan["attachments"], "attachments")
        }
        // The parent row goes after all its dependents, so no step can reference a row that is
        // already gone.
        steps.add(Row(meta.table, id!!, meta.ownerCol, type!!))
        val files = p.files.filter { isUuid(it.id) }
        // A document's own files are always queued, by path only, whatever includeFiles says.
        // Other types queue files only when includeFiles is true.
        if (type == "document") {
            val paths = files.mapNotNull { it.path }.filter { isPathUnderUid(it, uid) }
            if (paths.isNotEmpty()) {
                steps.add(FilesSelection(emptyList(), paths))
            }
        } else if (includeFiles && files.isNotEmpty()) {
            val fileIds = uuidsOnly(files.map { it.id })
            val paths = files.mapNotNull { it.path }.filter { isPathUnderUid(it, uid) }
            // This step is added even when paths is empty, as long as there are file ids.
            steps.add(FilesSelection(fileIds, paths))
        }
        return steps
    }

    /** Adds [ids] (UUIDs only, without duplicates) as [Ids] steps of at most 100 each. */
    fun addIds(steps: ArrayList<Labeled>, table: String, ids: List<String>?, label: String) {
        for (chunk in uuidsOnly(ids).chunked(100)) {
            if (chunk.isNotEmpty()) {
                steps.add(Ids(table, chunk, label))
            }
        }
    }

    /**
     * Null counts as empty. distinct keeps the first occurrence, so order is preserved.
     */
    fun uuidsOnly(ids: List<String>?): List<String> =
        (ids ?: emptyList()).filter { isUuid(it) }.distinct()

    /** User-facing message for a delete error code. */
    fun errorMessage(code: String?) = when (code) {
        "not_signed_in"    -> "Please sign in again."
        "not_found"        -> "This was already deleted, or it isn't yours."
        "unsupported_type" -> "This kind of record can't be deleted here."
        else               -> "Couldn't delete everything. Nothing important was lost — please try again; it continues where it stopped."
    }

    fun getDocumentTypes(): Set<String> = documentTypes

    /** True for a lower-case UUID. */
    fun isUuid(s: String?): Boolean = s != null && uuidPattern.matches(s)

    /** Number of items to be removed; files count only when included and the record isn't a document. */
    fun countToRemove(p: Preview, includeFiles: Boolean): Int {
        // Negative counts are clamped to zero. For example, counts 3, -1 and 2 with 4 files and
        // includeFiles set give 5 + 4 = 9.
        val removed = p.remove.sumOf { it.count.coerceAtLeast(0) }
        return removed + if (includeFiles && p.type != "document") p.files.size else 0
    }

    /** True when the path lies under `{uid}/`, contains no `..` and is shorter than 400 characters. */
    fun isPathUnderUid(path: String?, uid: String): Boolean {
        // If uid is not a UUID, every path is rejected.
        if (path == null || !isUuid(uid)) return false
        // The trailing slash stops a sibling folder whose name merely starts with uid from
        // matching.
        if (!path.startsWith("$uid/")) return false
        // Any "..", even inside a file name, is rejected, so a path can't climb out of the uid
        // folder.
        if (".." in path || path.length >= 400) return false
        return true
    }

    /** Reads the count summaries stored under [key]; missing fields fall back to defaults. */
    fun parseSummary(key: String, obj: JsonObject): List<CountSummary> =
        JsonFieldReader.getObjects(key, obj).map { o ->
            CountSummary(
                key    = JsonFieldReader.getString("key", o) ?: "",
                label  = JsonFieldReader.getString("label", o) ?: "",
                count  = JsonFieldReader.getInt("count", o) ?: 0,
                detail = JsonFieldReader.getString("detail", o),
            )
        }

    /** Whether the user must type DELETE to confirm. */
    fun resolveEvidenceForReceipt(p: Preview) = p.requireTyped || p.signed || p.accepted || p.total > 20

    fun deletedMessage(linkedCount: Int, movedToTrash: Boolean): String {
        // For example, (1, false) gives "Deleted · 1 linked item removed". With 3 the text reads
        // "3 linked items".
        val base = if (linkedCount > 0) {
            "Deleted \u00b7 " + linkedCount + " linked item" + (if (linkedCount == 1) "" else "s") + " removed"
        } else {
            "Deleted"
        }
        return if (movedToTrash) base + " \u00b7 Moved to Trash \u2014 restore within 30 days" else base
    }

    /** Counts per removed category, plus files when included. */
    fun buildAccountDeleteCountsJson(p: Preview, includeFiles: Boolean): JsonObject = buildJsonObject {
        // Zero and negative counts are omitted. Unlike countToRemove, files are counted here for
        // documents too, and the files key appears even when its value is 0.
        for (s in p.remove.filter { it.count > 0 }) put(s.key, s.count)
        if (includeFiles) put("files", p.files.size)
    }

    /** False for null, JSON null, blank, "null" or "false" primitives and empty objects. */
    fun isTruthy(e: JsonElement?): Boolean = when {
        e == null || e is JsonNull -> false
        // Only the content is compared, so a quoted "false" is falsy too, while "False" and "0"
        // are truthy.
        e is JsonPrimitive -> !(e.content.isBlank() || e.content == "null" || e.content == "false")
        // Arrays fall to the else branch, so even an empty array is truthy.
        e is JsonObject -> e.isNotEmpty()
        else -> true
    }

    /** True unless typed confirmation is required and [typed] isn't DELETE. */
    fun isAccountDeleteConfirmed(p: Preview, typed: String): Boolean =
        !resolveEvidenceForReceipt(p) || typed.trim().uppercase() == "DELETE"
}
