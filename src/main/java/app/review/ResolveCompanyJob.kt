/*
 * Resolves a company by id or slug, reading through a one-day cache keyed on the raw query and
 * collecting into a StateCollector.
 */
package app.review

import app.error.ErrorState
import app.error.from
import app.ui.semantics.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.net.URLEncoder

/** Looks up the company by id (UUID-shaped input) or by slug, caching the lookup for a day. */
internal suspend fun TermViewModel.resolveAndLoadByCompany(
    scope: CoroutineScope,
    query: String,
) {
    runCatching {
        // Only 36 characters of lowercase hex and hyphens, a UUID shape, select the id column;
        // anything else matches slug.
        val col = if (query.matches(Regex("^[0-9a-f-]{36}$"))) "id" else "slug"
        repository.cache().cached(
            fetch = {
                repository.rest().select(
                    "taxonomy_terms",
                    "select=id,name,slug&kind=eq.company&$col=eq.${URLEncoder.encode(query, "UTF-8")}&limit=1",
                )
            },
            key = "explore:company:$query",
            ttlMs = 24 * 60 * 60 * 1000L,
        ).collect(StateCollector(4, this))
    }.onFailure { e ->
        stateFlow.update { it.copy(error = ErrorState.from(e), resolving = false) }
    }
    // Runs after success and failure alike, so resolving ends false either way.
    stateFlow.update { it.copy(resolving = false) }
}
