/*
 * Wraps the `JourneyCard` list in pull-to-refresh. Every other argument is passed straight through
 * to `JourneyCard`. Only the `refreshing` flag of the cache state and the remembered refresh
 * action are used at this level.
 */
package app.career

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.money.DateFormat
import app.screens.ListScopeContent
import app.ui.refresh.pullToRefresh
import com.fenlelix.onecareer.feature.grow.GrowViewModel

/**
 * The refresh callback is remembered per `feature`, so recomposition keeps the same
 * `FeatureActionCallback` instance until the view model changes.
 */
@Composable
fun GrowPanelContent(
    pad: PaddingValues,
    feature: GrowViewModel,
    state: State<CacheUiState<Any>>,
    handler: DateFormat,
    filterState: State<Any?>,
    selectedState: State<Any?>,
    progress: Double,
    listState: State<List<Any>>,
    repository: ListScopeContent,
    model: Coverage
) {
    // Reading `state.value` during composition subscribes this function, so it recomposes when the
    // refreshing flag changes.
    val useStrict = state.value.refreshing
    // Pull-to-refresh over the list surface.
    pullToRefresh(
        refreshing = useStrict,
        onRefresh = remember(feature) { FeatureActionCallback(feature, 1) },
        content = {
            JourneyCard(pad, state, handler, filterState, selectedState, progress, listState, feature, repository, model)
        }
    )
}
