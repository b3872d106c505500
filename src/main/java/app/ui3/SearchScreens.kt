/*
 * Builds the global search screen from the shell state and app container taken from composition
 * locals. The page catalog is recomputed only when the shell state changes: it gathers each area's
 * visible entries, ordered by account tier. Row results come from a database flow that is rebuilt
 * only when the trimmed query changes. The query, catalog, rows and focus requester all go to
 * SearchScreenBody inside a SwipeActionCard.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import app.action.LocalShellState
import app.analytics.filterHubEntries
import app.data.remote.LocalAppContainer
import app.display.AccountTier
import app.feature.FeatureArea
import app.feature.FeatureRegistry
import app.feature.Navigator
import kotlinx.coroutines.flow.flowOf

/**
 * Global search over every reachable page/feature entry and the user's own local rows
 * (title match, at least two characters).
 */
@Composable
fun SearchScreen(nav: Navigator) {
    val clock = LocalShellState.current
    val container = LocalAppContainer.current
    val query = rememberSaveable { mutableStateOf("") }
    val k = remember { FocusRequester() }
    // LaunchedEffect(Unit) runs once when the screen enters composition, so focus is requested
    // then and not on every recomposition.
    LaunchedEffect(Unit) { k.requestFocus() }

    // Searchable catalog: the visible entries of every hub, once per route.
    val catalog = remember(clock) {
        // Area order sets catalog order, and distinctBy keeps the first entry per route, so
        // students see GROW's entry when areas share a route.
        val roots = if (clock.stage == AccountTier.STUDENT) {
            listOf(FeatureArea.GROW, FeatureArea.ME, FeatureArea.JOBS)
        } else {
            listOf(FeatureArea.JOBS, FeatureArea.GROW, FeatureArea.ME)
        }
        (roots + listOf(FeatureArea.EXPLORE, FeatureArea.ORG, FeatureArea.ACCOUNT)).flatMap { area ->
            // Org entries only for organisation members.
            if (area == FeatureArea.ORG && !clock.orgMember) {
                emptyList()
            } else {
                filterHubEntries(
                    area,
                    FeatureRegistry.getFeatureList(),
                    clock.pack,
                    clock.stage,
                    clock.visibility,
                    clock.counts
                )
            }
        }
            .distinctBy { it.entry.route }
    }
    // Trimming stops spaces counting toward the two-character minimum: " a " becomes "a" (length
    // 1), so no query runs.
    val term = query.value.trim()
    // A new flow is created only when the trimmed term changes. Recompositions with the same term
    // reuse the existing flow.
    val rowsFlow = remember(term) {
        if (term.length >= 2) {
            // Non-deleted rows whose title contains the term, newest first, at most 50.
            container.timerRepository.dao().rowsMatching(term.trim(), 50)
        } else {
            flowOf(emptyList())
        }
    }
    // The empty initial value shows no rows until the flow first emits.
    val rows = rowsFlow.collectAsState(initial = emptyList())
    val onBack = remember(nav) { nav::back }

    SwipeActionCard(
        title = "Search",
        onBack = onBack,
        compact = false,
        content = {
            SearchScreenBody(
                query,
                term,
                catalog,
                nav,
                rows,
                k
            )
        }
    )
}
