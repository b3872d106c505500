/*
 * Converts each cached directory response into entries and merges them into the view model's state
 * under its page index. A row is kept only when it is a JSON object with both an id and a name;
 * every other field is optional, with false or 0 as defaults. Each emit also clears loading and
 * copies the cache's savedAt and stale flags into the state.
 */
package app.review

import app.ui.semantics.JsonHelper
import continuation.CachedValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Turns one fetched directory page into entries and stores it under [page] in the view model's state. */
class SearchPageCollector(
    private val state: Ui,
    private val viewModel: ReviewViewModel,
    private val page: Int,
) : FlowCollector<CachedValue> {
    override suspend fun emit(cached: CachedValue) {
        val rows = cached.value
        val kind = state.kind
        val entries = ((rows as? JsonArray) ?: emptyList<JsonElement>()).mapNotNull { el ->
            val o = el as? JsonObject ?: return@mapNotNull null
            // Skipped rows shrink the page but not the hasMore test, which counts raw rows: 30
            // rows with 2 lacking a name give 28 entries and hasMore true.
            val id = JsonHelper.textOrNull("id", o) ?: return@mapNotNull null
            val name = JsonHelper.textOrNull("name", o) ?: return@mapNotNull null
            DirItem(
                id = id, name = name, slug = JsonHelper.textOrNull("slug", o), kind = kind,
                category = JsonHelper.textOrNull("category", o), industry = JsonHelper.textOrNull("industry", o),
                city = JsonHelper.textOrNull("hq_city", o), logoUrl = JsonHelper.textOrNull("logo_url", o),
                verified = JsonHelper.boolOrNull("verified", o) == true,
                rating = JsonHelper.doubleOrNull("rating", o),
                reviews = JsonHelper.intOrNull("reviews", o) ?: 0,
                usage = JsonHelper.intOrNull("usage", o) ?: 0,
            )
        }
        // Adding the pair replaces any earlier list for the same page, so a refresh overwrites
        // rather than appends.
        viewModel.state.update {
            it.copy(
                pages = it.pages + (page to entries), loading = false,
                // A full page of 30 rows means more may follow.
                hasMore = ((rows as? JsonArray)?.size ?: 0) >= 30,
                savedAt = cached.savedAt,
                stale = cached.stale,
            )
        }
    }
}
