package app.reviews

import java.util.regex.Pattern
import kotlinx.coroutines.flow.update

/**
 * Only 36-character strings of lowercase hex and dashes count as ids, so uppercase UUIDs are
 * looked up by slug.
 */
internal suspend fun ExploreViewModel.companyLoadCoroutine(
    v: String
) {
    // A UUID is looked up by id, anything else by slug.
    val uu = Pattern.compile("^[0-9a-f-]{36}$").matcher(v).matches()
    runCatching {
        val k = if (uu) "id" else "slug"
        // Cached for one day.
        c.cache().cachedFlow({ companyFetchCoroutine(k, v) }, "explore:company:$v", 86400000L)
            .collect { applyCompany(it) }
    }.onFailure { e ->
        _uiState.update { it.copy(error = e.toAppException(), resolving = false) }
    }
    // Reached only after the cached flow completes or fails.
    _uiState.update { it.copy(resolving = false) }
}
