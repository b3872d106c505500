package app.review

import app.errors.ErrorState

/**
 * The reviewed directory as the user browses it: **paged**, not all-at-once.
 */
data class Ui(
    val kind: JourneyState,
    val q: String,
    /** When the rated-only toggle is on, only entries rated at least 4.0 are shown. */
    val rated: Boolean = false,
    /** Paged entries keyed by page index. */
    val pages: Map<Int, List<DirItem>> = emptyMap(),
    val loading: Boolean = true,
    val hasMore: Boolean = false,
    val error: ErrorState? = null,
    /** Local snapshot time for shown data. */
    val savedAt: Long? = null,
    /** True when the shown data is a stale cached copy. */
    val stale: Boolean = false,
) {
    /** Every loaded entry, in page order, de-duplicated by id; only entries rated at least 4.0 when [rated] is on. */
    fun distinctEntries(): List<DirItem> {
        // toSortedMap orders pages by index, so entries keep page order even if later pages were
        // stored first.
        val flat = pages.toSortedMap().values.flatten()
        val seen = HashSet<String>()
        // A missing rating counts as 0.0, so unrated entries are hidden when the rated-only toggle
        // is on.
        return buildList {
            // add returns false for an id already seen, so the first copy wins; if pages 0 and 1
            // both hold id "a", page 0's is kept.
            flat.forEach { if (seen.add(it.id)) add(it) }
        }.let { all -> if (rated) all.filter { (it.rating ?: 0.0) >= 4.0 } else all }
    }
}
