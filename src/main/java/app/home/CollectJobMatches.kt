package app.home

import app.api.RestClient
import com.fenlelix.onecareer.core.model.SkillMatch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/** Streams the cached job matches into the state; a forced refresh ignores the 30-minute freshness window. */
internal suspend fun DashboardViewModel.refreshMatches(force: Boolean, onSettled: () -> Unit) {
    // 30 * 60_000 is 1,800,000 ms; a forced refresh passes 0 instead.
    container.dataSource().cached(
        { fetchJobMatches() },
        "today:matches",
        if (force) 0L else 30 * 60_000L,
    )
        .catch { }
        .collect { call ->
            val matches = call?.let { RestClient.decode<List<SkillMatch>>(it) }.orEmpty()
            // Unlike the other streams, this leaves error untouched, so an earlier error stays
            // visible.
            mutableState.update { it.copy(matches = matches) }
        }
    onSettled()
}
