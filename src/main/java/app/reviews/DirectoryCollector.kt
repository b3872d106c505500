package app.reviews

import app.data.Cached
import app.rating.JsonUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Merges one emitted directory page into the view model's state. Items are filed under the kind of
 * the request the fetch was started for, not the kind that is current when the page lands.
 */
class DirectoryCollector(
    private val request: UiState,
    private val viewModel: DirectoryViewModel,
    private val page: Int
) : FlowCollector<Cached> {
    override suspend fun emit(value: Cached) {
        // A non-array payload gives an empty page, and non-object elements are skipped. Items take
        // the kind from the request snapshot.
        val items = (request.kind to value.value).let { (q, e) ->
            (e as? JsonArray)?.mapNotNull { it as? JsonObject }?.mapNotNull {
                // Rows missing an id or a name are dropped, so a page can hold fewer items than
                // the server sent.
                val id = JsonUtils.getString("id", it)
                val name = if (id != null) JsonUtils.getString("name", it) else null
                if (id != null && name != null) {
                    DirectoryItem(
                        id,
                        name,
                        JsonUtils.getString("slug", it),
                        q,
                        JsonUtils.getString("category", it),
                        JsonUtils.getString("industry", it),
                        JsonUtils.getString("hq_city", it),
                        JsonUtils.getString("logo_url", it),
                        verified = JsonUtils.getBoolean("verified", it) == true,
                        rating = JsonUtils.getDouble("rating", it),
                        reviews = JsonUtils.getInt("reviews", it) ?: 0,
                        usage = JsonUtils.getInt("usage", it) ?: 0
                    )
                } else null
            }.orEmpty()
        }
        // Storing by page number means a second emission for the same page replaces it rather than
        // duplicating it. A server payload of exactly PAGE_SIZE (30) rows allows another fetch,
        // while 29 ends paging.
        viewModel.state.update {
            it.copy(
                pages = it.pages + (page to items),
                loading = false,
                hasMore = ((value.value as? JsonArray)?.size ?: 0) >= DirectoryViewModel.PAGE_SIZE,
                cachedAt = value.savedAt,
                stale = value.stale
            )
        }
    }
}
