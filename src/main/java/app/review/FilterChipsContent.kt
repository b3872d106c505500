/*
 * Renders review filter controls: either five star-rating chips or a full filter section that
 * wraps those chips and adds a topic picker. The private kind flag picks the mode, and it is set
 * only by which public constructor is called; both take the same three types in a different order.
 * The filter section builds a star-chip instance inside its FlowRow, so both paths read the same
 * MutableState<ReviewsUiState>. Selection is derived from stateHolder.value.filters on each
 * composition, and clicks are wired as StarFilterAction and TopicFilterAction instances.
 */
package app.review

import actions.StarFilterAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import components.FilterChips
import app.actions2.ActionHandler
import app.actions2.ScreenState
import shared.StarsLabel

class FilterChipsContent private constructor(
    private val kind: Int, // 0 = star chips, 1 = filter section
    private val handler: ActionHandler,
    private val viewModel: ReviewsViewModel,
    private val stateHolder: MutableState<ReviewsUiState>,
) {
    /**
     * Parameter order, not names, picks the mode: handler first gives the star chips, kind 0.
     */
    constructor(handler: ActionHandler, viewModel: ReviewsViewModel, stateHolder: MutableState<ReviewsUiState>) :
        this(0, handler, viewModel, stateHolder)

    /**
     * View model first gives the filter section, kind 1.
     */
    constructor(viewModel: ReviewsViewModel, stateHolder: MutableState<ReviewsUiState>, handler: ActionHandler) :
        this(1, handler, viewModel, stateHolder)

    @Composable
    operator fun invoke(scope: Any) {
        // Any kind other than 0 renders the filter section.
        when (kind) {
            0 -> StarChips()
            else -> FilterSection()
        }
    }

    @Composable
    private fun StarChips() {
        // One chip per star rating, highest first
        for (stars in 5 downTo 1) {
            // Reading stateHolder.value during composition means a change to the filters
            // recomposes the chips with the new selection.
            val selected = stateHolder.value.filters.stars.contains(stars)
            // The click action is remembered per handler, view model and star value, so each of
            // the five chips keeps its own instance across recompositions; the semantics
            // properties are rebuilt only when stars or selected change.
            FilterChip(
                selected = selected,
                onClick = remember(handler, viewModel, stars) { StarFilterAction(handler, viewModel, stars, 1) },
                label = { StarsLabel(stars) },
                modifier = c_2.f(Modifier, 48).semantics(
                    mergeDescendants = false,
                    properties = remember(stars, selected) { StarChipSemantics(stars, selected) },
                ),
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun FilterSection() {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Filter by stars", style = MaterialTheme.typography.m)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The star chips are composed inside the FlowRow so they wrap onto new lines, and
                // the FlowRow scope is passed on as scope.
                FilterChipsContent(handler, viewModel, stateHolder).invoke(this)
            }
            // The leading All topics option is built with "" as its first argument, and "" is also
            // what is passed as selected when filters.slug is null.
            FilterChips(
                options = listOf(ScreenState("", "All topics", null)) +
                    RoundTypeLabels.items.map { ScreenState(it.first, it.second, null) },
                selected = stateHolder.value.filters.slug ?: "",
                onSelect = remember(viewModel, stateHolder) { TopicFilterAction(viewModel, stateHolder, 2) },
            )
        }
    }
}
