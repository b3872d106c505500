/*
 * Supplies the fixed display tables for storage screens and two stateless helpers. parseUsage
 * turns a JSON object keyed by category into StorageUsage2 rows, labelled from a map such as
 * BUCKET_LABELS or LINKED_TYPE_LABELS. summarizeSelection totals the cleanup items whose keys are
 * in a selected set.
 */
package app.storage

import app.rating.JsonUtils
import kotlinx.serialization.json.JsonObject

/**
 * Human-readable labels for storage usage keys and trash types, and the cleanup groups.
 */
object StorageCategories {
    val CLEANUP_GROUPS = listOf(
        CleanupGroup("duplicates", "Duplicates", "The same file stored more than once. One copy is always kept."),
        CleanupGroup("superseded", "Older copies", "A newer file with the same name exists (re-uploads, old exports)."),
        CleanupGroup(
            "old",
            "Expired or old",
            "Expired documents and files attached to applications closed over a year ago.",
        ),
        CleanupGroup("unlinked", "Not attached to anything", "Files not linked to any record for 30+ days."),
        CleanupGroup("large", "Largest files", "Your 20 biggest files. Check before removing; some are linked to records."),
    )

    val BUCKET_LABELS = mapOf(
        "vault" to "Vault documents",
        "offers" to "Offer letters",
        "signed" to "Signed PDFs",
        "ids" to "Photos & IDs",
        "exports" to "Resume & letter exports",
        "attachments" to "Attachments",
    )

    val LINKED_TYPE_LABELS = mapOf(
        "recordings" to "Interview recordings you made",
        "exam_uploads" to "Exam uploads",
        "signatures" to "Signatures",
        "photos" to "Profile photos",
    )

    /** Display names for trash item types. */
    val TRASH_TYPES = mapOf(
        "document" to "File",
        "resume" to "Resume",
        "cover_letter" to "Cover letter",
        "certificate" to "Certificate",
        "employment" to "Job",
        "education" to "Study record",
        "offer" to "Offer",
        "application" to "Application",
    )

    /** Normalize a keyed usage object into sorted rows. */
    fun parseUsage(usage: JsonObject?, labels: Map<String, String>): List<StorageUsage2> {
        // Non-object values are skipped. A missing bytes or count reads as 0. Rows where both are
        // zero are dropped, and the rest are ordered largest first. A null usage gives an empty
        // list. For example, {vault:{bytes:900,count:3}, ids:{count:0}} yields one row: Vault
        // documents, 900 bytes, 3.
        return usage?.entries?.mapNotNull { (key, value) ->
            val obj = JsonUtils.objectOrNull(value) ?: return@mapNotNull null
            StorageUsage2(
                label = labels[key] ?: JsonUtils.humanize(key),
                bytes = JsonUtils.getLong("bytes", obj) ?: 0L,
                count = JsonUtils.getInt("count", obj) ?: 0,
            )
        }?.filter { it.count > 0 || it.bytes > 0 }?.sortedByDescending { it.bytes } ?: emptyList()
    }

    /** Aggregate the selected cleanup items. */
    fun summarizeSelection(groups: List<GroupItems>, selected: Set<String>): Selection {
        // Each group entry whose key is in selected is counted, so a key listed in two groups is
        // counted and sized twice. Example: selected items of 300 and 200 bytes, one irreversible,
        // give 500 bytes, count 2, irreversible 1.
        var bytes = 0L
        var count = 0
        var irreversible = 0
        for (group in groups) {
            for (item in group.items) {
                if (item.key in selected) {
                    count += 1
                    bytes += item.bytes
                    if (item.irreversible) irreversible += 1
                }
            }
        }
        return Selection(bytes, count, irreversible)
    }
}
