package app.storage

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object StorageHelpers {
    /**
     * Only lowercase hex matches, so an uppercase UUID is rejected.
     */
    val UUID_REGEX = Regex(
        "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")

    /** Friendly message for a server action error code. */
    fun errorMessageFor(code: String?): String = when (code) {
        "not_signed_in" -> "Please sign in again."
        "not_found" -> "This was already deleted, or it isn't yours."
        "typed" -> "Type DELETE to confirm."
        else -> "Couldn't remove everything. Nothing important was lost — " +
            "try again; it continues where it stopped."
    }

    /**
     * null is never a UUID.
     */
    fun isUuid(v: String?): Boolean =
        v != null && UUID_REGEX.matches(v)

    /** True when [child] lies in the folder of [uid], has no `..` and stays under 400 chars. */
    fun isChildPath(child: String?, uid: String?): Boolean =
        child != null && isUuid(uid) &&
            child.startsWith("$uid/") &&
            !child.contains("..") &&
            child.length < 400

    /**
     * Appends to out and keeps what is already there.
     */
    fun addIdBatches(
        e: PreviewState,
        out: ArrayList<IdBatch>,
        table: String,
    ) {
        // A missing table gives no batches. Non-UUIDs, the entry's own id and repeats are dropped.
        val ids = e.plan[table].orEmpty()
            .filter { isUuid(it) && it != e.id }.distinct()
        // Example: 250 ids give batches of 100, 100 and 50.
        for (batch in ids.chunked(MAX_IDS_PER_BATCH)) {
            out.add(IdBatch(table, batch))
        }
    }

    /** The positive counts of [p] as a JSON object. */
    fun toJsonCounts(p: PreviewState) = buildJsonObject {
        for ((key, value) in p.removeCounts) {
            // Zero and negative counts are left out of the object.
            if (value > 0) put(key, JsonPrimitive(value))
        }
    }

    private const val MAX_IDS_PER_BATCH = 100
}
