/*
 * Renders the certify skills screen as one lazy column driven by the view model's state: a search
 * field, an exam-type chip filter, one selectable chip per skill, and an empty state when a type
 * filter leaves no skills. Every user action goes back through the view model, and the list only
 * redraws from the state that comes out.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.actions2.ScreenState
import components.ChoiceChipRow
import components.EmptyState
import icons.AppIcons
import widgets.showUppercaseLabel

/* ───── Skills list ───── */

@Composable
fun CertifySkillsList(viewModel: CertViewModel,) {
    // The state is collected here, so any change to query, tier, term or skills recomposes the
    // whole list.
    val state = viewModel.state.collectAsState().value
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
        modifier = Modifier.fillMaxSize(),
    ) {
        item {
            Column {
                // Typing only updates the query. A search runs when the trailing icon is tapped or
                // the keyboard's search action fires, and both of these call refresh.
                OutlinedTextField(
                    value = state.query,
                    onValueChange = viewModel::setQuery,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Search skills or technology") },
                    trailingIcon = {
                        IconButton(onClick = { viewModel.refresh() }) {
                            Icon(Icons.Default.Search, contentDescription = "Search")
                        }
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = { viewModel.refresh() }),
                )
                // Clear appears once a term is selected or the query has non-blank text, and it
                // hands the reset to showMySkills.
                if (state.term != null || state.query.isNotBlank()) {
                    TextButton(onClick = viewModel::showMySkills,) {
                        Text("Clear")
                    }
                }
            }
        }
        item {
            Column {
                showUppercaseLabel("Exam type")
                Spacer(Modifier.height(6.dp))
                // A synthetic "all" choice is placed before the known cert types. A null tier
                // selects it, and choosing it sends null to setFilter, so "all" never reaches the
                // view model as a filter value.
                ChoiceChipRow(items = listOf(ScreenState<String>("all", "Both", null)) + CertifyLabels.certTypes.map {
                    ScreenState(
                        it,
                        CertifyLabels.certLabel(it),
                        null)
                }, selected = state.tier ?: "all", onSelect = { viewModel.setFilter(if (it == "all") null else it) })
            }
        }
        // A skill's chip shows as selected when its termId equals the current term.
        items(state.skills) { skill ->
            FilterChip(selected = state.term == skill.termId, onClick = { viewModel.selectTerm(skill.termId) }, label = { Text(skill.name) })
        }
        // The empty state shows only when a type filter is active, no term is selected and the
        // skill list is empty. Its action drops the filter.
        if (state.skills.isEmpty() && state.tier != null && state.term == null) {
            item {
                EmptyState(
                    title = "No ${CertifyLabels.certLabel(state.tier)} here yet",
                    message = "This exam type isn't open for these skills yet. Show both types to see what is.",
                    icon = AppIcons.EmptyList,
                    actionLabel = "Show both",
                    onClick = { viewModel.setFilter(null) },
                )
            }
        }
    }
}
