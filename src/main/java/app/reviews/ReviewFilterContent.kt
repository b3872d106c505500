/*
 * Builds the review filter controls from the current ReviewUiState. Variant 0 emits one selectable
 * entry per star level, five down to one, and each click runs the selection feedback and then
 * toggles that level in the view model. Any other variant places those entries in a wrapping
 * FlowRow under a label and adds a topic picker that writes the category back through
 * updateFilter.
 */
package app.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import designsystem.OptionSelector
import selection.SelectOption
import selection.SelectionFeedback
import w0.B6_2
import w0.D0_2
import w0.T5_2

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ReviewFilterContent(
    feedback: SelectionFeedback,
    viewModel: ReviewsViewModel,
    filters: State<ReviewUiState>,
    variant: Int,
) {
    when (variant) {
        0 -> {
            for (star in 5 downTo 1) {
                // Reading filters.value here ties each entry's selected state to the current
                // filter, so the entries recompose when the star set changes.
                val selected = star in filters.value.filter.stars
                // remember keyed on star and selected keeps one StarsSemantics instance per entry
                // across recompositions, and creates a new one only when either key changes.
                D0_2.c(
                    selected = selected,
                    onClick = {
                        feedback.perform()
                        viewModel.toggleStar(star)
                    },
                    label = { T5_2.b(star.toString()) },
                    modifier = Modifier
                        .height(48.dp)
                        .semantics(properties = remember(star, selected) { StarsSemantics(star, selected) }),
                )
            }
        }
        else -> {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                T5_2.b("Filter by stars", style = B6_2.a.current.m)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Recursing with variant 0 puts the five star entries inside the FlowRow, so
                    // they wrap onto further lines when the width runs out.
                    ReviewFilterContent(feedback, viewModel, filters, 0)
                }
                // The leading empty-valued option stands for no topic. A null category is shown as
                // selecting it through orEmpty, and choosing it stores null again through ifEmpty.
                // copy keeps the star selection and other filter fields unchanged.
                OptionSelector(
                    options = listOf(SelectOption("", "All topics", null)) +
                        ReviewOptions.interviewTopics.map { (value, label) ->
                            SelectOption(value, label, null)
                        },
                    selected = filters.value.filter.category.orEmpty(),
                    onSelect = { value ->
                        viewModel.updateFilter(filters.value.filter.copy(category = value.ifEmpty { null }))
                    },
                )
            }
        }
    }
}
