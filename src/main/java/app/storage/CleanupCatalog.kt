/*
 * Supplies fixed display labels for cleanup categories and storage buckets, and turns usage JSON
 * and user selections into summary values. parseUsage reads each bucket object into a Usage row,
 * labels it from the given map or a JsonHelper fallback, drops buckets with zero count and zero
 * bytes, and orders the rows with GroupSizeComparator. countSelected walks every item of every
 * group and totals only those whose id is in the selection. The catalogs are read-only values, and
 * no state is kept between calls.
 */
package app.storage

import app.ui.semantics.JsonHelper
import kotlinx.serialization.json.JsonObject

/**
 * Safe-cleanup display catalog and usage helpers.
 */
object CleanupCatalog {

    /**
     * Five categories in a fixed order, each passing an identifier string, a short label and a
     * longer explanation, in that order.
     */
    val categories: List<Group> = listOf(
        Group(
            "duplicates", "Duplicates",
            "The same file stored more than once. One copy is always kept.",
        ),
        Group(
            "superseded", "Older copies",
            "A newer file with the same name exists (re-uploads, old exports).",
        ),
        Group(
            "old", "Expired or old",
            "Expired documents and files attached to applications closed over a year ago.",
        ),
        Group(
            "unlinked", "Not attached to anything",
            "Files not linked to any record for 30+ days.",
        ),
        Group(
            "large", "Largest files",
            "Your 20 biggest files. Check before removing; some are linked to records.",
        ),
    )

    /** Vault bucket key → human label. */
    val vaultKinds: Map<String, String> = mapOf(
        "vault" to "Vault documents",
        "offers" to "Offer letters",
        "signed" to "Signed PDFs",
        "ids" to "Photos & IDs",
        "exports" to "Resume & letter exports",
        "attachments" to "Attachments",
    )

    /** Media bucket key → human label. */
    val mediaKinds: Map<String, String> = mapOf(
        "recordings" to "Interview recordings you made",
        "exam_uploads" to "Exam uploads",
        "signatures" to "Signatures",
        "photos" to "Profile photos",
    )

    /** Item type → human label. */
    val documentKinds: Map<String, String> = mapOf(
        "document" to "File",
        "resume" to "Resume",
        "cover_letter" to "Cover letter",
        "certificate" to "Certificate",
        "employment" to "Job",
        "education" to "Study record",
        "offer" to "Offer",
        "application" to "Application",
    )

    /**
     * Parse a usage map ({ key: { bytes, count } }) into labelled rows, dropping
     * empty buckets and sorting with [GroupSizeComparator]. Labels come from [labels]
     * with a default-label fallback.
     */
    fun parseUsage(json: JsonObject?, labels: Map<String, String>): List<Usage> =
        json?.mapNotNull { (key, v) ->
            val o = JsonHelper.asObject(v) ?: return@mapNotNull null
            // A missing "bytes" or "count" becomes 0, so {"bytes": 2048} gives count 0 yet
            // survives the filter below because bytes > 0. Entries that JsonHelper.asObject does
            // not return as an object are skipped.
            Usage(
                label = labels[key] ?: JsonHelper.defaultLabel(key),
                bytes = JsonHelper.getLong("bytes", o) ?: 0,
                count = JsonHelper.getInt("count", o) ?: 0,
            )
        }
            ?.filter { it.count > 0 || it.bytes > 0 }
            ?.sortedWith(GroupSizeComparator())
            ?: emptyList()

    /** Totals for the selected items: count, bytes and how many are linked. */
    fun countSelected(groups: List<GroupItems>, selected: Set<String>): Selection {
        // The three totals are built in a single pass over all groups.
        var count = 0
        // A Long accumulator, so the sum of many sizes is not limited to Int range.
        var bytes = 0L
        var linked = 0
        // Each group is scanned on its own, so an item listed in two groups is counted twice.
        for (g in groups) {
            for (it in g.items) {
                // Selected ids that match no item add nothing, and an empty selection yields all
                // zeros.
                if (it.id in selected) {
                    // linked only ever rises together with count, so it never exceeds count.
                    count++; bytes += it.size; if (it.linked) linked++
                }
            }
        }
        // For example, two selected items of 10 and 30 bytes, one of them linked, give
        // Selection(2, 40, 1).
        return Selection(count, bytes, linked)
    }
}
