package app.storage

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Client-side validation and batch builders for cleanup.
 */
object CleanupSupport {

    // Lowercase UUID, whole string.
    internal val uuidPattern =
        Regex("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")

    /** A short user-facing message per error code. */
    fun errorMessage(code: String?): String = when (code) {
        "typed" -> "Type DELETE to confirm."
        "not_signed_in" -> "Please sign in again."
        "not_found" -> "This was already deleted, or it isn't yours."
        else -> "Couldn't remove everything. Nothing important was lost — try again; it continues where it stopped."
    }

    /**
     * Null, uppercase or partial ids fail, because the pattern wants lowercase hex across the
     * whole string.
     */
    fun isUuid(s: String?): Boolean = s != null && uuidPattern.matches(s)

    /**
     * True when [path] lies under `{uid}/`, contains no `..` and is shorter than
     * 400 characters.
     */
    fun isPathUnder(path: String?, uid: String?): Boolean =
        path != null && isUuid(uid) && path.startsWith("$uid/") && !path.contains("..") && path.length < 400

    /** Adds a preview table's valid ids, except the preview's own id, to [out] in [Ids] batches of up to 100. */
    fun addIdBatches(p: Preview, out: MutableList<CleanupAction>, table: String) {
        // A table missing from the plan gives no batches. Ids failing the UUID check and the
        // preview's own id are dropped.
        val ids = (p.plan[table] ?: emptyList()).filter { isUuid(it) && it != p.id }
        // Duplicates are removed before chunking, so 250 distinct ids become batches of 100, 100
        // and 50.
        ids.distinct().chunked(100).forEach { out.add(Ids(table, it)) }
    }

    /** Only the positive per-table counts, as JSON. */
    fun toJsonCounts(p: Preview): JsonObject =
        JsonObject(p.removeCounts.filterValues { it > 0 }.mapValues { JsonPrimitive(it.value) })
}
