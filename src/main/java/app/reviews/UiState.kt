package app.reviews

import app.ai.chat.ChatException

/**
 * Presentation state for one directory list.
 *
 * `pages` holds every page loaded so far under its own key rather than
 * a single flat list; [distinctReviews] merges them in key order.
 */
data class UiState(val kind: DirectoryKind,
    val query: String,
    val rated: Boolean = false,
    val pages: Map<Int, List<DirectoryItem>> = emptyMap(),
    val loading: Boolean = true,
    val hasMore: Boolean = false,
    val error: ChatException? = null,
    /** When this list was last saved. */
    val cachedAt: Long? = null,
    val stale: Boolean = false
) {
    /**
     * Every item loaded so far, in page order and de-duplicated by id;
     * when [rated] is set, only the items rated 4 or higher.
     */
    fun distinctReviews(): List<DirectoryItem> {
        // Sorting by key orders pages by page number, whatever order they were loaded in.
        // distinctBy keeps the first occurrence, so a repeated id stays at its earliest position.
        val unique = pages.toSortedMap().values.flatten().distinctBy { it.id }
        if (!this.rated) {
            return unique
        }
        // A null rating counts as 0 and is dropped, so 3.9 is excluded and 4.0 is kept.
        return unique.filter { (it.rating ?: 0.0) >= 4.0 }
    }
}
