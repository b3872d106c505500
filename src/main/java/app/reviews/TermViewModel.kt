package app.reviews

import alumni.ui2.parseReview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.rating.JsonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** What a term page shows: its data once loaded, a company's grade badge (letter, confidence), and a load error. */
data class TermPageState(
    val data: TermPageData? = null,
    val grade: Pair<String?, String>? = null,
    val loading: Boolean = true,
    val error: String? = null,
)

/**
 * A company's, institution's or catalogue term's page ([slug] or id) from `term_page`: the term,
 * its profile and review stats, the latest reviews, the signed-in user's own review ("mine") and,
 * for a company, its grade badge.
 */
class TermViewModel(c: AppContainer, val slug: String) : ViewModel() {
    val repository = TermDataSource(c)
    val page = MutableStateFlow(TermPageState())
    val reviews = MutableStateFlow<List<Review>>(emptyList())
    val myReview = MutableStateFlow<Review?>(null)

    init {
        load()
    }

    fun load() {
        page.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            runCatching {
                val root = JsonUtils.asObject(repository.fetchTermPage(slug))
                val data = parseTermPage(root) ?: error("This page isn't available.")
                reviews.value = data.latest
                myReview.value = JsonUtils.getObject("mine", root)?.let { parseReview(it) }
                val grade = if (data.term.kind == PartyType.COMPANY) repository.gradeBadge(data.term.id) else null
                page.value = TermPageState(data, grade, loading = false)
            }.onFailure { e -> page.update { it.copy(loading = false, error = e.message ?: "Couldn't load this page.") } }
        }
    }

    /** Counts [review] helpful once; the row shows the count the server gives back. */
    fun voteHelpful(review: Review) {
        viewModelScope.launch {
            val count = runCatching { repository.voteReviewHelpful(review.id) }.getOrNull() ?: return@launch
            reviews.update { list -> list.map { if (it.id == review.id) it.copy(helpful = count, voted = true) else it } }
        }
    }
}

/**
 * A `term_page` answer: `term` (id, kind, name, slug, category), `profile`, `insights`, `k` (the
 * fewest reviews shown), `reviews` (count, overall, recommend_pct, dimensions, latest) and
 * `feedback` (correct, wrong). Null without a term, its id or its name.
 */
internal fun parseTermPage(root: JsonObject?): TermPageData? {
    val term = JsonUtils.getObject("term", root) ?: return null
    val id = JsonUtils.getString("id", term) ?: return null
    val name = JsonUtils.getString("name", term) ?: return null
    val head = TermHead(id, PartyType.fromRaw(JsonUtils.getString("kind", term)), name,
        JsonUtils.getString("slug", term).orEmpty(), JsonUtils.getString("category", term))
    val reviews = JsonUtils.getObject("reviews", root)
    val feedback = JsonUtils.getObject("feedback", root)
    return TermPageData(
        head,
        JsonUtils.getObject("profile", root),
        JsonUtils.getObject("insights", root) ?: JsonObject(emptyMap()),
        JsonUtils.getInt("k", root) ?: 3,
        JsonUtils.getInt("count", reviews) ?: 0,
        JsonUtils.getDouble("overall", reviews),
        JsonUtils.getInt("recommend_pct", reviews),
        JsonUtils.getDoubleMap("dimensions", reviews),
        ArrayList(JsonUtils.getArray("latest", reviews).mapNotNull { parseReview(it) }),
        ArrayList(),
        JsonUtils.getInt("correct", feedback) ?: 0,
        JsonUtils.getInt("wrong", feedback) ?: 0,
    )
}
